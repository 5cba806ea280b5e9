/*
 * Receives the image loaded for the share edit screen and posts it to the fragment's handler, so
 * EditImageUpdateRunnable sets the ImageView on that thread; placeholder calls do nothing.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.DisplayCallback2;

class EditImageCallback implements DisplayCallback2 {
    final ShareEditFragment fragment;

    EditImageCallback(ShareEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showPlaceholder(ImageView imageView) {
    }

    @Override
    public void showBitmap(ImageView imageView, Bitmap bitmap, int displayId, boolean space, boolean fromCache) {
        fragment.handler.post(new EditImageUpdateRunnable(this, imageView, bitmap));
    }
}
