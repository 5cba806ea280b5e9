/*
 * LruCache of BitmapResult values sized in kilobytes of bitmap memory, which can recycle a bitmap
 * when its entry is evicted.
 */
package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class SafeLruCache extends
		LruCache<String, BitmapResult> {

	public boolean recycleOnEvict;

	/**
	 * Configs not listed fall back to 1 byte per pixel; RGB_565, for example, gives 2.
	 */
	public static int bytesPerPixel(Bitmap.Config config) {
		int bytesPerPixel = 1;
		switch (config) {
		case ALPHA_8:
			bytesPerPixel = 1;
			break;
		case ARGB_4444:
		case RGB_565:
			bytesPerPixel = 2;
			break;
		case ARGB_8888:
			bytesPerPixel = 4;
			break;
		}
		return bytesPerPixel;
	}

	// size in kilobytes, never less than 1
	protected int entrySize(String key, BitmapResult value) {
		// Row bytes, which already count the bytes per pixel, times height, shifted to kilobytes.
		// For example, 400 row bytes × 300 rows = 120000 bytes, which gives 117.
		int bytes = value.bitmap.getRowBytes() * value.bitmap.getHeight();
		if (bytes >> 10 == 0) {
			return 1;
		} else {
			return bytes >> 10;
		}
	}

	protected void onEntryRemoved(boolean evicted, String key,
			BitmapResult oldValue, BitmapResult newValue) {
		super.entryRemoved(evicted, key, oldValue, newValue);
		// Recycles only on eviction with recycleOnEvict set; explicit removal or replacement
		// leaves the bitmap to whoever holds it.
		if (evicted && this.recycleOnEvict && (oldValue != null)
				&& (oldValue.bitmap != null) && !oldValue.bitmap.isRecycled()) {
			oldValue.bitmap.recycle();
		}
	}

	@Override
	protected void entryRemoved(boolean evicted, String key,
			BitmapResult oldValue, BitmapResult newValue) {
		onEntryRemoved(evicted, key, oldValue, newValue);
	}

	@Override
	protected int sizeOf(String key, BitmapResult value) {
		return entrySize(key, value);
	}

	/**
	 * maxSize uses the same kilobyte units that entrySize returns.
	 */
	protected SafeLruCache(int maxSize) {
		super(maxSize);
	}

}
