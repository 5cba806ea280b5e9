/*
 * Placeholder BitmapDrawable that points back to the ImageRequest loading into its view.
 */
package com.valtatix.tubar.manager.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class LoaderDrawable extends BitmapDrawable {
	/**
	 * Weak, so the drawable does not keep its request alive; getTask returns null once it is
	 * collected.
	 */
	private WeakReference taskRef;

	public LoaderDrawable(Resources resources, Bitmap bitmap,
			ImageRequest task) {
		super(resources, bitmap);
		taskRef = new WeakReference(task);
	}

	public LoaderDrawable(Resources resources, ImageRequest task) {
		super(resources);
		taskRef = new WeakReference(task);
	}

	public ImageRequest getTask() {
		return (ImageRequest) taskRef.get();
	}
}
