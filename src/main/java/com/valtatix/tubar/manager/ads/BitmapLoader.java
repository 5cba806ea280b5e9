/*
 * Decodes image files into small bitmaps for share thumbnails and starts share threads. The
 * decoder first reads only the bounds and picks a sample size. It then decodes in RGB_565 and
 * crops or scales the result toward the requested box. share hands everything to a ShareTask2,
 * which calls back into loadThumbnail.
 */
package com.valtatix.tubar.manager.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.valtatix.tubar.manager.callback.ToggleStateCallback;
import com.valtatix.tubar.model.FeedItem;

import java.io.File;
import java.util.ArrayList;

public class BitmapLoader {

	Context context;

	public BitmapLoader(Context context) {
		this.context = context;
	}

	/**
	 * Starts from the rounded ratio of the shorter side to its target, then raises it until the
	 * sampled pixel count is at most twice the requested area; e.g. 1000x800 for 120x120 gives
	 * round(800/120)=7, and 800000/49 is about 16327, under 28800, so 7 stays. Returns 1 when the
	 * image already fits.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		int height = options.outHeight;
		int width = options.outWidth;
		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
			float totalPixels = width * height;
			float totalReqPixelsCap = reqWidth * reqHeight * 2;
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}

		}
		return inSampleSize;
	}

	/**
	 * Returns null for a missing file; the 120x120 target is fixed.
	 */
	final Bitmap loadThumbnail(File file) {
		if (file.exists()) {
			return decodeSampledBitmap(file.getAbsolutePath(), 120, 120);
		}
		return null;
	}

	/**
	 * Being static synchronized, decodes from all threads are serialized on the class lock.
	 */
	private synchronized static Bitmap decodeSampledBitmap(String path,
			int reqWidth, int reqHeight) {
		Bitmap sampledSrcBitmap = null;

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass fills only outWidth and outHeight, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// An unreadable image file is removed
		if(options.outWidth < 1 || options.outHeight < 1){
			File file = new File(path);
			if(file.exists()){
				file.delete();
				return sampledSrcBitmap;
			}
		}		
		
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		// RGB_565 uses two bytes per pixel and drops alpha.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap tmpBitmap = BitmapFactory.decodeFile(path, options);
		if (tmpBitmap == null) {
			sampledSrcBitmap = null;
		} else {
			sampledSrcBitmap = tmpBitmap;
			int width = tmpBitmap.getWidth();
			final int height = tmpBitmap.getHeight();
			float resize_x = (float) reqWidth / ((float) width);
			float resize_y = (float) reqHeight / ((float) height);
			// Both ratios at least 1 means the sampled bitmap already fits inside the box, so it
			// is returned as decoded.
			if ((resize_x) >= 1f && (resize_y) >= 1f) {

			} else {
				// If cropping or scaling throws, the uncropped sampled bitmap is returned, since
				// sampledSrcBitmap already holds it.
				try {
					// Only too wide: crops a centered strip at full height with the requested
					// aspect; e.g. 300x100 for 120x120 gives crop_width 100 starting at x=100.
					if (resize_y >= 1f && resize_x < 1f) {
						int crop_width = height * reqWidth / reqHeight;
						sampledSrcBitmap = Bitmap.createBitmap(tmpBitmap, width
								/ 2 - crop_width / 2, 0, crop_width, height);
					} else if (resize_x >= 1f && resize_y < 1f) {
						// Only too tall: keeps the top rows, with height = width * reqHeight /
						// reqWidth.
						sampledSrcBitmap = Bitmap.createBitmap(tmpBitmap, 0, 0,
								width, width * reqHeight / reqWidth);
					} else {
						// Both too large: scales by the larger ratio, so one side hits its target
						// and the other stays at or above it; e.g. 240x480 for 120x120 scales by
						// 0.5 to 120x240.
						float resize = resize_y < resize_x ? resize_x
								: resize_y;
						Matrix matrix = new Matrix();
						matrix.postScale(resize, resize);
						sampledSrcBitmap = Bitmap.createBitmap(tmpBitmap, 0, 0,
								width, height, matrix, true);
					}

				} catch (Exception e) {

				}
			}
		}
		return sampledSrcBitmap;
	}

	public void share(boolean selfmade,String content,FeedItem item,ArrayList platforms,ToggleStateCallback callback){
		ShareTask2 task = new ShareTask2(this,item,platforms,content,selfmade,callback);
		task.start();
	}
	
}
