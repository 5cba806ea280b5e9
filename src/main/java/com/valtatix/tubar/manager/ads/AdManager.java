/*
 * Stores and reads ad and feature settings in the app's default shared preferences: each setter
 * writes one key and each getter returns the stored value or its default. Three static maps hold
 * impression counts, a banner cache and a splash cache, and every instance shares them.
 * refreshAdConfig reads the function toggle. While that toggle is on, it asks the app manager to
 * check the toggle for the channel named in the manifest metadata, and FunctionToggleListener
 * writes any answer back under the same key. Cache clearing and statistic uploads run on their own
 * threads through CacheCleanTask and UploadTask.
 */
package com.valtatix.tubar.manager.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.valtatix.tubar.manager.ManagerRegistry;

import java.util.HashMap;

public class AdManager {
	/**
	 * Maps an outer key to an inner map of second key to count; being static, it is shared by
	 * every AdManager.
	 */
	private static HashMap adImpressions =  new HashMap();
	private static HashMap bannerCache =  new HashMap();
	private static HashMap splashCache =  new HashMap();
	
	Context context;

	public static int counter = 0;
	
	public AdManager(Context context) {
		this.context = context;
	}
	
	/**
	 * commit() writes synchronously on the calling thread, so a getter called right afterwards
	 * sees the new value; the other setters work the same way.
	 */
	public void setAdSwitch(String adswitch) {
		PreferenceManager.getDefaultSharedPreferences(context)
				.edit().putString("AD_SWITCH", adswitch).commit();
	}
	
	public void setBannerShow(int bannerShow) {
		PreferenceManager.getDefaultSharedPreferences(context)
				.edit().putInt("PREF_BANNER_SHOW_KEY", bannerShow).commit();
	}
	
	public void setNewLogin(boolean newLogin) {
		PreferenceManager.getDefaultSharedPreferences(context)
				.edit().putBoolean("IS_NEW_LOGIN", newLogin).commit();
	}

	/**
	 * Returns 0 when never set, while getIntervalAd below defaults to 5.
	 */
	public int getMaxAdsShow() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("MAX_ADS_SHOW", 0);
	}
	
	public boolean isImageQualityHigh() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_image_quality_key", true);
	}
	
	public String getAdSwitch() {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("AD_SWITCH", "");
	}

	public int getBannerShow() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("PREF_BANNER_SHOW_KEY", 0);
	}
	
	public boolean getNotLoginGender() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("NOT_LOGIN_GENDER_KEY", false);

	}
	
	public int getIntervalAd() {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("INTERVAL_AD_PRE_KEY", 5);
	}

	public void setIntervalAd(int intervalAd) {
		PreferenceManager.getDefaultSharedPreferences(context)
				.edit().putInt("INTERVAL_AD_PRE_KEY", intervalAd).commit();
	}

	public void setMaxAdsShow(int maxAds) {
		PreferenceManager.getDefaultSharedPreferences(context)
				.edit().putInt("MAX_ADS_SHOW", maxAds).commit();
	}
	
	public void setDuomengEnabled(boolean duomeng) {
		PreferenceManager.getDefaultSharedPreferences(context)
				.edit().putBoolean("DUOMENG", duomeng).commit();
	}
	
	public void setFunctionToggle(boolean toggle) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("pref_function_toggle_key", toggle).commit();
	}
	
	public boolean isCommentPostToSina() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("COMMENT_POST_TO_SINA_PFE_KEY", true);
	}
	
	public void setHasOffline(boolean hasOffline) {
		PreferenceManager.getDefaultSharedPreferences(context)
			.edit()
			.putBoolean("pref_has_offline_key", hasOffline).commit();
	}
	
	/**
	 * Returns at once, and the callback is invoked from the new worker thread rather than the
	 * caller's.
	 */
	public void clearCacheAsync(CacheClearCallback callback){
		Thread task = new Thread(new CacheCleanTask(this, callback));
		task.start();
	}
	
	/**
	 * Fire-and-forget: UploadTask only prints failures, so the caller gets no result.
	 */
	public void uploadAsync(String bid,String picId){
		UploadTask task = new UploadTask(this,bid,picId);
		task.start();
	}

	/**
	 * Returns the live shared map itself, so changes made through it are seen by every AdManager.
	 */
	public HashMap getAdImpressions() {
		return adImpressions;
	}
	
	/**
	 * Creates the inner map on first use of key, and a repeated key2 overwrites its count; e.g.
	 * ("a","b",3) then ("a","c",1) leaves a -> {b=3, c=1}.
	 */
	public void putAdCount(String key, String key2, int count) {
		synchronized (AdManager.class) {
			HashMap map = (HashMap) adImpressions.get(key);
			if (map == null) {
				map = new HashMap();
			}
			map.put(key2, count);
			adImpressions.put(key, map);
		}
	}
	
	public void clearAdImpressions() {
		synchronized (AdManager.class) {
			// Clears the map and then replaces it, so a reference obtained earlier from
			// getAdImpressions is left empty and receives no later counts.
			adImpressions.clear();
			adImpressions = new HashMap();
		}
	}
	
	public HashMap getBannerCache() {
		return bannerCache;
	}

	public void clearBannerCache() {
		// Same clear-then-replace as clearAdImpressions, but the lock is the map object itself
		// rather than the class.
		synchronized (bannerCache) {
			bannerCache.clear();
			bannerCache = new HashMap();
		}
	}
	
	public HashMap getSplashCache() {
		return splashCache;
	}
	
	public void clearSplashCache() {
		synchronized (splashCache) {
			splashCache.clear();
			splashCache = new HashMap();
		}
	}
	
	/**
	 * Returns the value read here; any result the toggle check delivers through
	 * FunctionToggleListener lands in the preference and only affects later reads.
	 */
	public boolean refreshAdConfig(){
		boolean nowSwitch = true;
		// Defaults to true, so the check runs when the toggle has never been stored.
		nowSwitch = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_function_toggle_key", true);
		Log.e("ad", "nowSwitch    ==   "+nowSwitch);
		if(nowSwitch){
			try {
				ApplicationInfo appInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				// Reads the channel id from manifest metadata; a NameNotFoundException is only
				// printed, and the stored toggle is still returned.
				String channelId = appInfo.metaData.getString("UMENG_CHANNEL");
				ManagerRegistry.getAppManager(context).checkToggle(channelId, "1.0.1", new FunctionToggleListener(this));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return nowSwitch;
	}

	/**
	 * The stored function toggle (default true), as refreshAdConfig reads it: while it is on, the
	 * promo links in the More panel are hidden.
	 */
	public boolean isLoggedIn() {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_function_toggle_key", true);
	}

	/** The same stored function toggle: while it is on, no cover ad is picked. */
	public boolean isAdDisabled() {
		return isLoggedIn();
	}

	/** The same stored function toggle: while it is on, the ad web view stays hidden. */
	public boolean isAdHidden() {
		return isLoggedIn();
	}
	
}
