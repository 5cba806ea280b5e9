/*
 * DisplayCallback that ImageLoader installs: it forwards bitmap and placeholder display to the
 * caller's DisplayCallback2 and puts bitmaps into the loader's memory cache when there is one.
 */
package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

class LoaderDisplayCallback implements DisplayCallback {

    final ImageLoader imageLoader;

    LoaderDisplayCallback(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * displayCallback must not be null. fromCache and withinLimit are passed through unchanged.
     */
    public void displayBitmap(ImageView imageView, Bitmap bitmap,
            int index, DisplayCallback2 displayCallback, boolean fromCache,
            boolean withinLimit) {
        displayCallback.showBitmap(imageView,
                bitmap, index, fromCache, withinLimit);
    }

    public void displayPlaceholder(ImageView imageView,
            DisplayCallback2 displayCallback) {
        displayCallback.showPlaceholder(imageView);
    }

    public void putInMemory(String key, Bitmap bitmap) {
        // With ImageLoader's memory cache turned off, this is null and the put is skipped.
        if (imageLoader.memoryCache != null) {
            imageLoader.memoryCache.put(key, bitmap);
        }
    }
}
