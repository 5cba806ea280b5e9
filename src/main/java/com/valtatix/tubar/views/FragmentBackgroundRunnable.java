/*
 * Runs on the enlarge fragment's handler once the larger image arrives. It resizes the target view
 * to the bitmap's width and height and shows the bitmap as that view's background.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.ImageView;

class FragmentBackgroundRunnable implements Runnable {
    final FragmentImageCallback callback;
    private final ImageView imageView;
    private final Bitmap bitmap;
    FragmentBackgroundRunnable(FragmentImageCallback callback, ImageView imageView, Bitmap bitmap) {
        this.callback = callback;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

	@Override
	public void run() {
		// Posted work can run after the fragment has detached; getActivity() is then null, so the
		// update is skipped rather than touching resources.
		if (callback.task.owner.fragment.getActivity() != null) {
			callback.task.owner.fragment.setImageSize(imageView, bitmap.getWidth(), bitmap.getHeight());
			
			// setBackground exists from API 16 (Jelly Bean); older devices use the deprecated
			// setBackgroundDrawable for the same effect.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				imageView.setBackground(new BitmapDrawable(callback.task.owner.fragment.getResources(), bitmap));
			} else {
				imageView.setBackgroundDrawable(new BitmapDrawable(callback.task.owner.fragment.getResources(), bitmap));
			}
		}
	}
}
