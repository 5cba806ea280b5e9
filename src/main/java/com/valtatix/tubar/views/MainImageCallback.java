/*
 * Posts each loaded banner image to MainActivity's handler as a MainImageRunnable, so the
 * ImageView is updated there. showPlaceholder is empty, so the view shows nothing new before the
 * bitmap arrives.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.DisplayCallback2;

class MainImageCallback implements DisplayCallback2 {
    final MainActivity activity;
    MainImageCallback(MainActivity activity) { this.activity = activity; }

	@Override
	public void showPlaceholder(ImageView imageView) {
	}

	@Override
	public void showBitmap(ImageView imageView, Bitmap bitmap, int type, boolean fromCache, boolean old) {
		activity.handler.post(new MainImageRunnable(this, imageView, bitmap));
	}
}
