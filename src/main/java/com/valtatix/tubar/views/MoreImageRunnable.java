/*
 * Sets a loaded bitmap on its ImageView when run on MoreFragment's handler, leaving the scale type
 * as the view already has it.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

class MoreImageRunnable implements Runnable {
    final MoreImageCallback callback;
    private final ImageView imageView;
    private final Bitmap bitmap;
    MoreImageRunnable(MoreImageCallback callback, ImageView imageView, Bitmap bitmap) {
        this.callback = callback;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }
	
	@Override
	public void run() {
		imageView.setImageBitmap(bitmap);
	}
}
