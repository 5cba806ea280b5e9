/*
 * Image callback for AlbumListAdapter that ignores placeholders and posts each delivered bitmap as
 * a SetBitmapRunnable to the adapter's handler, so the view is updated on that handler's thread.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.DisplayCallback2;

class ImageLoadCallback implements DisplayCallback2 {
	final AlbumListAdapter parent;
	
	ImageLoadCallback(AlbumListAdapter parent) {
		this.parent = parent;
	}

	@Override
	public void showPlaceholder(ImageView view) {
	}

	@Override
	public void showBitmap(final ImageView view, final Bitmap bitmap, int tag, boolean loaded, final boolean reset) {
		parent.handler.post(new SetBitmapRunnable(this, reset, view, bitmap));
	}
}
