/*
 * Builds paths under external storage when it is mounted and tests a path for a .gif suffix
 * regardless of letter case.
 */
package com.valtatix.tubar.util;

import android.os.Environment;

import java.util.Locale;

public class StorageUtils {


	public static String getStoragePath() {
		if (isSdCardMounted()) {
			return Environment.getExternalStorageDirectory().toString();
		} else {
			// Empty when unmounted, so getFavoritePath then yields the root-based
			// /Brother/LOCAL_FAVORITE/.
			return "";
		}

	}

	public static boolean isGifFile(String path){
		// English locale keeps lowercasing independent of the device language.
		if(path.toLowerCase(Locale.ENGLISH).endsWith(".gif")){
			return true;
		}
		return false;
	}
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static String getFavoritePath() {
		return getStoragePath() + "/Brother/LOCAL_FAVORITE/";
	}

}
