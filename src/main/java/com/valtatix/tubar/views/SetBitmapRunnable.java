/*
 * Runs on AlbumListAdapter's handler to put a loaded bitmap into its view. When clearFirst is
 * false, the view first goes to DeviceUtil.recycleView.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.util.DeviceUtil;

class SetBitmapRunnable implements Runnable {
	final ImageLoadCallback parent;
	private final boolean clearFirst;
	private final ImageView view;
	private final Bitmap bitmap;
	
	SetBitmapRunnable(ImageLoadCallback parent, boolean clearFirst, ImageView view, Bitmap bitmap) {
		this.parent = parent;
		this.clearFirst = clearFirst;
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// clearFirst carries the reset flag that ImageLoadCallback.showBitmap received.
		if (!clearFirst) {
			DeviceUtil.recycleView(view);
		}
		
		view.setImageBitmap(bitmap);
	}
}
