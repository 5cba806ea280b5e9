package com.valtatix.tubar.util;

import android.os.Environment;

public class StorageUtils {


	public static String getStoragePath() {
		if (isSdCardMounted()) {
			return Environment.getExternalStorageDirectory().toString();
		} else {
			return "";
		}

	}

	public static boolean isGifFile(String path){
		if(path.endsWith(".gif") || path.endsWith(".gif") || path.endsWith(".GIF")){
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
