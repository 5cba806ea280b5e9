/*
 * DisplayCallback2 for the fragment's image. It ignores placeholders and, while the fragment is
 * attached, posts each bitmap to the handler as an ImageBackgroundRunnable that draws it as the
 * view's background.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.DisplayCallback2;

class ImageLoadListener implements DisplayCallback2 {

    final EnlargeFragment fragment;

    ImageLoadListener(final EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showPlaceholder(final ImageView view) {
    }

    @Override
    public void showBitmap(final ImageView imageView, final Bitmap bitmap, final int size, final boolean anim, final boolean cached) {
        if (this.fragment.getActivity() != null)
            this.fragment.handler.post(new ImageBackgroundRunnable(this, cached, imageView, bitmap));
    }

}
