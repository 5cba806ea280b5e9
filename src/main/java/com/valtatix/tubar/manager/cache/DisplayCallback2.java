package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Actions associated with setting and manipulating placeholder images
 */
public interface DisplayCallback2 {

    /**
     * Each request passes this through to the loader's display callback; it is null when display
     * was given null.
     */
    void showPlaceholder(ImageView imageView);

    void showBitmap(ImageView imageView, Bitmap bitmap, int size, boolean fromCache, boolean withinLimit);


}
