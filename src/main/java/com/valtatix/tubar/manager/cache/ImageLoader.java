/*
 * Specialises BaseImageLoader to load images into ImageViews without a memory cache. display turns
 * the URL into a local cache path and tracks the request on the view's background;
 * displayWithOptions keys by URL and uses the foreground drawable. Both skip the load when the
 * view already holds a live request for the same target, cancel any stale one, and submit an
 * ImageRequest to diskCache under the cacheDir tag. Results reach the view through the
 * DisplayCallback2 passed in.
 */
package com.valtatix.tubar.manager.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.valtatix.tubar.TuBarApp;

import java.io.File;
import java.util.concurrent.RejectedExecutionException;

public class ImageLoader extends BaseImageLoader {

	DisplayCallback callbackHandler;

	public ImageLoader(Context context, String cacheDir, ImageConfig config) {
		super(context, config, "/Brother/CACHE/", false, false);
		this.cacheDir = cacheDir;
		// With this false, setActive(true) never builds a memory cache, so memoryCache stays null.
		useMemoryCache = false;
		// Replaces the BaseDisplayCallback set by the base constructor.
		callbackHandler = new LoaderDisplayCallback(this);
		setDisplayCallback(callbackHandler);
	}

	public static ImageLoader create(Context context, String cacheDir,
			ImageConfig imageConfig) {
		ImageLoader imageLoader = new ImageLoader(context, cacheDir,
				imageConfig);
		// Builds fresh executors, replacing those made during construction.
		imageLoader.initDiskCache();
		return imageLoader;
	}

	/**
	 * Covers both places a request can be tracked: the background and the foreground drawable.
	 */
	public void cancelDisplay(ImageView imageView) {
		cancelLoad(true, imageView);
		cancelLoad(false, imageView);
	}

	public void display(String url, ImageView imageView,
			int index, Bitmap placeholder, ResultCallback resultCallback,
			DisplayCallback2 displayCallback) {
		if (TuBarApp.cacheDirs != null) {
			// When useSecondaryStorage is set, cacheDirs needs at least two entries.
			String storageDir = TuBarApp.cacheDirs[(useSecondaryStorage ? 1 : 0)];
			String localPath = new File(storageDir,
					BaseImageLoader.getCacheFileName(url)).getAbsolutePath();
			// Locking the view stops two threads from both passing prepareLoad and installing
			// competing requests.
			synchronized (imageView) {
				if (prepareLoad(true, imageView, localPath)) {
					LoaderDrawable loaderDrawable;
					ImageRequest task = new ImageRequest(this,
							cacheDir, imageView, index, localPath, true);
					task.displayCallback = displayCallback;
					task.cacheResult = false;
					task.resultCallback = resultCallback;
					if (placeholder == null) {
						loaderDrawable = new LoaderDrawable(
								resources, task);
					} else {
						loaderDrawable = new LoaderDrawable(
								resources, placeholder, task);
					}
					Drawable background = imageView.getBackground();
					if (background != null) {
						// Detaches the old background so it no longer invalidates this view.
						background.setCallback(null);
					}
					// setBackground exists only from API 16; older releases use
					// setBackgroundDrawable.
					if (Build.VERSION.SDK_INT >= 16) {
						imageView.setBackground(loaderDrawable);
					} else {
						imageView
								.setBackgroundDrawable(loaderDrawable);
					}
					try {
						// After deactivation the submit is rejected, and the view keeps the
						// LoaderDrawable.
						diskCache.submit(cacheDir, task);
					} catch (RejectedExecutionException e) {
					}
				}
			}
		}
	}

	public void displayWithFlag(String url, ImageView imageView,
			int index, Bitmap placeholder, ResultCallback resultCallback,
			DisplayCallback2 displayCallback, boolean useSecondaryStorage) {
		// The flag stays on the loader and also affects later display calls and the cacheEnabled
		// flag set by displayWithOptions.
		this.useSecondaryStorage = useSecondaryStorage;
		display(url, imageView, index, placeholder, resultCallback,
				displayCallback);
	}

	public void displayWithOptions(String url, ImageView imageView,
			int index, LoadListener loaderCall, FileCallback fileCallback,
			DisplayCallback2 displayCallback) {
		synchronized (imageView) {
			if (prepareLoadByKey(false, url, imageView)) {
				ImageRequest task = new ImageRequest(this, cacheDir,
						url, imageView, index, false);
				task.useConfigSize = true;
				task.listener = loaderCall;
				task.cacheResult = false;
				task.pathCallback = fileCallback;
				task.displayCallback = displayCallback;
				task.cacheEnabled = useSecondaryStorage;
				LoaderDrawable loaderDrawable = new LoaderDrawable(
						resources, task);
				Drawable oldDrawable = imageView.getDrawable();
				imageView.setImageBitmap(null);
				if (oldDrawable != null) {
					oldDrawable.setCallback(null);
				}
				imageView.setImageDrawable(loaderDrawable);
				try {
					diskCache.submit(cacheDir, task);
				} catch (RejectedExecutionException e) {
				}
			}
		}
	}

	@Override
	public synchronized void setActive(String tag, boolean active) {
		super.setActive(tag, active);
	}

}
