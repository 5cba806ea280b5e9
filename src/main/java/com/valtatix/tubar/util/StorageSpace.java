/*
 * Computes the free bytes on the filesystem holding a path as block size times available block
 * count.
 */
package com.valtatix.tubar.util;

import android.os.StatFs;

import java.io.File;

public class StorageSpace {

	@SuppressWarnings("deprecation")
	public static long getAvailableSize(File path) {
		StatFs statFs = new StatFs(path.getPath());
		long size = statFs.getBlockSize();
		long count = statFs.getAvailableBlocks();
		return size * count;
	}
}
