/*
 * Process-wide singleton that keeps the ad switches in default shared preferences, records ad
 * events, starts the threads that load ads and upload statistics, and picks the cover ad to show.
 * initAds fetches and caches ads with their pictures. getCoverAd only offers ads whose picture
 * file is already on disk, so it returns null until a download has finished. recordEvent stores
 * each event through CacheManager, and uploadStats later merges those events and sends them.
 */
package com.valtatix.tubar.manager.ads;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.cache.BaseImageLoader;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdEventRecord;
import com.valtatix.tubar.model.AdRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class AdManager2 {


	/**
	 * Volatile so that the double-checked locking in getInstance never hands out a partly built
	 * object.
	 */
	private static volatile AdManager2 instance;

	private AdManager2() {

	}

	public static AdManager2 getInstance() {
		if (instance == null) {
			synchronized (AdManager2.class) {
				if (instance == null) {
					instance = new AdManager2();
				}
			}
		}
		return instance;
	}

	public void initAds(Context context) {
		new AdInitThread(this, context).start();
	}

	/**
	 * The key "pref_cover_swtich" is read back by getCoverSwitch, so both must keep this exact
	 * spelling. commit writes synchronously, so the caller waits for the write.
	 */
	public void setCoverSwitch(Context context, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_cover_swtich", value).commit();
	}

	public void setFeedInterval(Context context, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_feed_interval", value).commit();
	}

	public void setFeedSwitch(Context context, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_feed_swtich", value).commit();
	}


	/**
	 * The event is always saved before the type checks. Type 2 is the cover type, matching
	 * getAdsByType(2) below and the "ad_cover" name AdStatsThread gives it. Type 1 becomes
	 * "ad_feed" there.
	 */
	public void recordEvent(Context context, AdEventRecord record) {

		Log.e("ad", "---------insert ad  statictics-------------");
		CacheManager.init(context).saveStatistic(record);
		if (record.adType == 2) {
			Log.e("ad", "---------COVER_AD------------");
		} else if (record.adType == 1) {
			if (record.eventName.equals("click_event")) {

			} else if (record.eventName.equals("show_event")) {

			}
		}
	}

	public void uploadStats(Context context) {
		new AdStatsThread(this, context).start();
	}


	/**
	 * Returns null when the ad manager reports ads disabled or the cover switch is anything but 1.
	 * It also returns null when no cached cover ad has a non-empty picture file, or when the
	 * weights of those ads add up to zero or less.
	 */
	public AdRecord getCoverAd(Context context) {
		boolean disableAdvertisement = ManagerRegistry.getAdManager(context).isAdDisabled();

		int securitySwitch = AdManager2.getInstance().getCoverSwitch(context);

		if (disableAdvertisement || securitySwitch != 1) {
			return null;
		}

		AdRecord selectAd = null;

		ArrayList realAds = new ArrayList();

		ArrayList ads = CacheManager.init(context).getAdsByType(2);

		Log.e("ad", "getCoverAd   ==   " + ads.size());
		if (ads != null && ads.size() > 0) {
			for (Object adObj : ads) {
				AdRecord record = (AdRecord) adObj;

				String storeFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "/Brother/ADS/";
				final File bmpFile = new File(storeFile, BaseImageLoader.getCacheFileName(record.picUrl));
				if (bmpFile.exists() && bmpFile.length() > 0) {
					realAds.add(record);
				}
			}
		}

		//select a random cover ad, weighted by each ad's weight

		int level_sum = 0;
		for (Object adObj : realAds) {
			AdRecord record = (AdRecord) adObj;

			level_sum += record.weight;
		}

		// Example: with weights 3, 1 and 2 the sum is 6 and seed falls in 1..6. Seeds 1 to 3 pick
		// the first ad, 4 picks the second and 5 to 6 pick the third, so each ad wins with
		// probability weight/sum and an ad with weight 0 is never picked.
		if (level_sum > 0) {
			Random r = new Random(System.currentTimeMillis());
			//[1, level_sum]
			int seed = r.nextInt(level_sum) + 1;

			int sum = 0;
			for (Object adObj : realAds) {
				AdRecord record = (AdRecord) adObj;

				sum += record.weight;

				if (seed <= sum) {
					selectAd = record;
					break;
				}
			}
		}
		return selectAd;
	}

	/**
	 * Defaults to 0, which getCoverAd treats as off.
	 */
	public int getCoverSwitch(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_cover_swtich", 0);
	}
}
