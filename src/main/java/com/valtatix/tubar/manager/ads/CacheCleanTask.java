/*
 * Deletes the files in the cache and offline folders on external storage, reporting start,
 * percentage progress, success or failure to an optional callback. TuBarApp.cacheReady is set at
 * the start and checked before each deletion, so code elsewhere can stop the loop by clearing it.
 * TuBarApp.cacheSize is lowered as each cache file goes and is zeroed at the end.
 */
package com.valtatix.tubar.manager.ads;

import android.os.Environment;

import com.valtatix.tubar.TuBarApp;

import java.io.File;

class CacheCleanTask implements Runnable {
	
	final AdManager owner;
	
	private final CacheClearCallback callback;

	CacheCleanTask(AdManager owner, CacheClearCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback != null) {
			callback.onStart();
		}
		try {
			TuBarApp.cacheReady = true;
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				if (callback != null)
					callback.onFailure();
			} 
			else {
				File external = Environment.getExternalStorageDirectory();
				File cacheDir = new File(external, "/Brother/CACHE/");
				File offlineDir = new File(external, "/Brother/OFFLINE/");
				File[] cacheFiles = cacheDir.listFiles();
				File[] offlineFiles = offlineDir.listFiles();
				if (cacheFiles != null) {
				    int total = 0;
				    int progress = 0;
				    total = cacheFiles.length;
				    // The total spans both folders so one progress scale covers them; offline
				    // files are only handled when the cache folder listing is non-null.
				    if(offlineFiles!=null&&offlineFiles.length>0) total=total+offlineFiles.length;
				    // Clearing stops as soon as the flag is reset elsewhere
				    for(File f : cacheFiles) {
				    	// Returning here ends the task without calling onSuccess or onFailure.
				    	if (!TuBarApp.cacheReady)
				    		return;				    	
				         TuBarApp.cacheSize = TuBarApp.cacheSize - f.length();
				         f.delete();				         				        
					 	// Progress uses the count before incrementing, so 4 files report 0, 25,
					 	// 50, 75. With no files, no iteration runs and nothing divides by zero.
					 	if (callback != null)
							 callback.onProgress(progress++ * 100 / total);
				     }
				    if (offlineFiles != null) {
				    for(File f : offlineFiles) {
				    	if (!TuBarApp.cacheReady)
				    		return;				    	
				    	f.delete();
				    	if (callback != null)
							 callback.onProgress(progress++ * 100 / total);
				    	}	
				    }
				    TuBarApp.cacheSize = 0;
				    
					if (callback != null)
						callback.onSuccess();
				}else {
					// A null cache listing counts as failure even if the offline folder holds
					// files.
					if (callback != null)
						callback.onFailure();
					TuBarApp.cacheReady = false;
				}


			}

		} catch (Exception e) {
			if (callback != null)
				callback.onFailure();			
			TuBarApp.cacheReady = false;
		}
	}
}
