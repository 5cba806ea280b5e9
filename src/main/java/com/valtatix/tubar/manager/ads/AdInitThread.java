/*
 * Runs on its own thread to fetch the ad list from ApiClient, store it through CacheManager and
 * then download each ad's picture into the ADS folder on external storage. The file name comes
 * from BaseImageLoader.getCacheFileName of the picture URL, the same rule AdManager2.getCoverAd
 * uses when it decides whether a cover ad's picture is ready.
 */
package com.valtatix.tubar.manager.ads;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.cache.BaseImageLoader;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdRecord;
import com.valtatix.tubar.util.FileDownloader;

import java.io.File;
import java.util.ArrayList;

class AdInitThread extends Thread {
	private final Context context;

	final AdManager2 adManager;

	AdInitThread(AdManager2 adManager, Context context) {
		this.adManager = adManager;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			Log.e("ad" , "-------initAd-----------");
			ArrayList ads = ApiClient.getInstance(context).getAdvertises();

			Log.e("ad" , "ads   ==   " + ads.size());
			if (ads != null && ads.size() > 0) {
				// The list is saved before any download starts. If a download throws, the catch
				// below ends the loop, so the remaining pictures are not fetched on this run.
				CacheManager.init(context).saveAds(ads);

				//preload image
				for (Object o : ads) {
					AdRecord ad = (AdRecord) o;

					String url = ad.picUrl;
					// This must stay identical to the folder built in AdManager2.getCoverAd, which
					// looks for the same file name there before it will offer an ad.
					String storeFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "/Brother/ADS/";
					final File bmpFile = new File(storeFile, BaseImageLoader.getCacheFileName(url));
					FileDownloader downloader = new FileDownloader(null);
					downloader.download(bmpFile, url);

					Log.e("ad" , "-----------download-----------------");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
