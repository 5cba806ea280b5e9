/*
 * DisplayCallback2 that forwards both callbacks to the fragment's handler. Placeholders go to
 * FragmentPlaceholderRunnable, and bitmaps go to FragmentImageRunnable with their from-cache flag.
 * Unlike ImageLoadListener, it posts without checking whether the fragment is attached.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.DisplayCallback2;

class ImageProgressListener implements DisplayCallback2 {

    final EnlargeFragment fragment;

    ImageProgressListener(final EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showPlaceholder(final ImageView view) {
        this.fragment.handler.post(new FragmentPlaceholderRunnable(this, view));
    }

    @Override
    public void showBitmap(final ImageView image, final Bitmap bitmap, final int position, final boolean animate,
            final boolean isFromCache) {
        this.fragment.handler.post(new FragmentImageRunnable(this, isFromCache, image, bitmap));
    }

}
