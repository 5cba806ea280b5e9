/*
 * Hands each loaded grid thumbnail, with its from-cache flag, to HotPicImageUpdateRunnable through
 * the adapter's handler, so the ImageView changes on that thread; placeholder calls do nothing.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.DisplayCallback2;

class HotPicImageCallback implements DisplayCallback2 {
    final HotPicAdapter adapter;

    HotPicImageCallback(HotPicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void showPlaceholder(ImageView imageView) {
    }

    @Override
    public void showBitmap(ImageView imageView, Bitmap bitmap, int displayId, boolean space, boolean fromCache) {
        adapter.handler.post(new HotPicImageUpdateRunnable(this, fromCache, imageView, bitmap));
    }
}
