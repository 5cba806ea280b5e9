/*
 * Avatar callback for EnlargeAdapter that ignores placeholders. It wraps each delivered bitmap,
 * its view and the newLoad flag in an ImageItemHolder and sends that as message 1 to the adapter's
 * handler, so the view is set on that handler's thread.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.DisplayCallback2;

class HandlerImageCallback implements DisplayCallback2 {
	final EnlargeAdapter adapter;
	
	HandlerImageCallback(EnlargeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void showPlaceholder(ImageView view) {
	}

	@Override
	public void showBitmap(ImageView imageView, Bitmap bitmap, int position,
			boolean loaded, boolean newLoad) {
		Message message = new Message();
		ImageItemHolder holder = new ImageItemHolder(this.adapter);
		holder.imageView = imageView;
		holder.bitmap = bitmap;
		// Takes the newLoad argument; AdapterHandler recycles the view's old image only when this
		// is false.
		holder.loaded = newLoad;
		message.obj = holder;
		message.what = 1;
		this.adapter.handler.sendMessage(message);
	}
}
