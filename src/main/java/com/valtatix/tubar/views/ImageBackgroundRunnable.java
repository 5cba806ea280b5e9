/*
 * Shows a decoded bitmap as an ImageView's background on the handler thread, sizing the view to
 * the bitmap first. ImageLoadListener posts it from showBitmap.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceUtil;

class ImageBackgroundRunnable implements Runnable {

    final ImageLoadListener owner;
    private final boolean cached;
    private final ImageView view;
    private final Bitmap bitmap;

    ImageBackgroundRunnable(final ImageLoadListener owner, final boolean cached, final ImageView view, final Bitmap bitmap) {
        this.owner = owner;
        this.cached = cached;
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Nothing is drawn once the fragment is detached, or when mPicData.level is 2.
        if ((this.owner.fragment.getActivity() != null) && (this.owner.fragment.mPicData.level != 2)) {
            // Only a bitmap that did not come from the cache triggers recycleView on the target
            // view before the new background is set.
            if (!this.cached) {
                DeviceUtil.recycleView(this.view);
            }
            this.owner.fragment.setImageSize(this.view, this.bitmap.getWidth(), this.bitmap.getHeight());
            // setBackground exists from API 16 on; older devices use the deprecated
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.view.setBackground(new BitmapDrawable(this.owner.fragment.getResources(), this.bitmap));
            } else {
                this.view.setBackgroundDrawable(new BitmapDrawable(this.owner.fragment.getResources(), this.bitmap));
            }
        }
    }

}
