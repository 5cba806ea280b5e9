/*
 * Background thread that deletes each entry listed directly inside the OFFLINE folder on external
 * storage, the same folder downloadItems writes pictures into. Nested folders are not walked, and
 * a missing folder ends the thread quietly.
 */
package com.valtatix.tubar.manager.ads;

import android.os.Environment;

import java.io.File;

class CacheClearTask extends Thread {
	final OfflineManager owner;
	
	CacheClearTask(OfflineManager owner) {
		super();
		this.owner = owner;
	}

	public void run() {
		// The path is the storage root, then "/", then "/Brother/OFFLINE/". It must match the path
		// built in OfflineManager.downloadItems, or the files being cleared won't be the saved
		// pictures.
		String path = new StringBuilder(
				String.valueOf(Environment.getExternalStorageDirectory()
						.getAbsolutePath())).append("/").append("/" + "Brother" + "/OFFLINE/").toString();
		File dir = new File(path);
		File[] files = dir.listFiles();
		// listFiles() returns null when the directory does not exist yet
		if (files == null) {
			return;
		}
		for (File file : files) {
			file.delete();
		}
	}

}
