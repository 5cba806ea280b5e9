/*
 * Shows a loaded bitmap in its ImageView with FIT_XY, which stretches it to fill the view on both
 * axes without keeping its aspect ratio.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

class MainImageRunnable implements Runnable {
    final MainImageCallback callback;
    private final ImageView imageView;
    private final Bitmap bitmap;
    MainImageRunnable(MainImageCallback callback, ImageView imageView, Bitmap bitmap) {
        this.callback = callback;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }
	
	@Override
	public void run() {
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageBitmap(bitmap);
	}
}
