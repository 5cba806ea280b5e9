/*
 * Puts a loaded thumbnail into its grid ImageView on the adapter's handler thread.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceUtil;

class HotPicImageUpdateRunnable implements Runnable {
    final HotPicImageCallback callback;
    private final boolean fromCache;
    private final ImageView target;
    private final Bitmap bitmap;

    HotPicImageUpdateRunnable(HotPicImageCallback callback, boolean fromCache, ImageView target, Bitmap bitmap) {
        this.callback = callback;
        this.fromCache = fromCache;
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Only a freshly loaded bitmap goes through DeviceUtil.recycleImageView on the view first;
        // a cache hit skips that step.
        if (!fromCache) {
            DeviceUtil.recycleImageView(target);
        }
        // CENTER_CROP scales uniformly until the fixed-size cell from HotPicAdapter is filled,
        // cropping any overflow.
        target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        target.setImageBitmap(bitmap);
    }
}
