/*
 * Handler owned by EnlargeAdapter that applies list and image updates on the thread whose looper
 * it is bound to. Message 0 refreshes the whole list, and message 1 carries an ImageItemHolder
 * whose bitmap goes into its view.
 */
package com.valtatix.tubar.views;

import android.os.Handler;
import android.os.Message;

import com.valtatix.tubar.util.DeviceUtil;

class AdapterHandler extends Handler {
	final EnlargeAdapter adapter;
	
	AdapterHandler(EnlargeAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			this.adapter.notifyDataSetChanged();
			break;

		// A loaded image is delivered to its view
		case 1:
			ImageItemHolder holder = (ImageItemHolder) msg.obj;
			// loaded holds the newLoad flag set by HandlerImageCallback; only when it is false
			// does the view's current image go to DeviceUtil.recycleImageView before being
			// replaced.
			if (!holder.loaded) {
				DeviceUtil.recycleImageView(holder.imageView);
			}
			holder.imageView.setImageBitmap(holder.bitmap);
			holder.imageView.setBackgroundDrawable(null);
			break;
		}
	}
}
