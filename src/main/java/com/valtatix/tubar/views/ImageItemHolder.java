/*
 * Per-image holder for EnlargeAdapter that keeps the decoded bitmap, a loaded flag and the
 * ImageView that shows the image.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageItemHolder {
    public Bitmap bitmap;
    public boolean loaded;
    public ImageView imageView;
    final EnlargeAdapter adapter;

    ImageItemHolder(EnlargeAdapter adapter) {
        this.adapter = adapter;
    }
}
