/*
 * Holds a bitmap and a bitmap configuration, both null until assigned.
 */
package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;

public class BitmapResult {

    public Bitmap bitmap = null;

    public Bitmap.Config config = null;

    public BitmapResult() { }
}
