/*
 * Posts each loaded image to MoreFragment's handler as a MoreImageRunnable, so the ImageView is
 * set there. showPlaceholder does nothing, so the view keeps its current image until then.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.DisplayCallback2;

class MoreImageCallback implements DisplayCallback2 {
    final MoreFragment fragment;
    MoreImageCallback(MoreFragment fragment) { this.fragment = fragment; }

	@Override
	public void showPlaceholder(ImageView imageView) {
	}

	@Override
	public void showBitmap(ImageView imageView, Bitmap bitmap, int type, boolean fromCache, boolean old) {
		fragment.handler.post(new MoreImageRunnable(this, imageView, bitmap));
	}
}
