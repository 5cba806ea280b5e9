package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Keys must be Strings and values Bitmaps, since sizeOf and entryRemoved cast them. The maximum
 * size is in kilobytes, like entrySize.
 */
class LoaderMemoryCache extends LruCache {

	final BaseImageLoader loader;

	LoaderMemoryCache(BaseImageLoader imageLoader, int maxSize) {
		super(maxSize);
		this.loader = imageLoader;
	}

	// size in kilobytes, never less than 1
	protected int entrySize(String key, Bitmap bitmap) {
		// Row bytes already count the bytes per pixel. For example, 200 row bytes × 100 rows =
		// 20000 bytes, which gives 19.
		int j = bitmap.getRowBytes() * bitmap.getHeight();
		int k = j >> 10;
		return k == 0 ? 1 : k;
	}

	protected void onEntryRemoved(boolean evicted, String key, Bitmap oldValue,
			Bitmap newValue) {
		super.entryRemoved(evicted, key, oldValue, newValue);

		if ((evicted) && (oldValue != null) && !oldValue.isRecycled()
				&& (!this.loader.active)) {
		}
	}

	@Override
	protected void entryRemoved(boolean evicted, Object key,
			Object oldValue, Object newValue) {		
		onEntryRemoved(evicted, (String) key, (Bitmap) oldValue, (Bitmap) newValue);
	}

	@Override
	protected int sizeOf(Object key, Object bitmap) {		
		return entrySize((String) key, (Bitmap) bitmap);
	}

}
