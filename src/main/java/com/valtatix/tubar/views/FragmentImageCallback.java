/*
 * Receives the second, larger image that FragmentImageRunnable requests and posts a
 * FragmentBackgroundRunnable to the fragment's handler, so the view work runs there.
 * showPlaceholder is empty, and nothing is posted once the fragment has detached.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.manager.cache.DisplayCallback2;

class FragmentImageCallback implements DisplayCallback2 {
    final FragmentImageRunnable task;
    FragmentImageCallback(FragmentImageRunnable task) { this.task = task; }

	@Override
	public void showPlaceholder(ImageView imageView) {
	}

	@Override
	public void showBitmap(ImageView imageView, Bitmap bitmap, int type, boolean fromCache, boolean old) {
		if (task.owner.fragment.getActivity() != null) {
			task.owner.fragment.handler.post(new FragmentBackgroundRunnable(this, imageView, bitmap));
		}
	}
}
