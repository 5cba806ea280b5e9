/*
 * Fetches the user's album list from the server on a background thread, stores its raw JSON text
 * through CacheManager where PictureRepository.getCachedList reads it, and hands the parsed list
 * to the callback. Albums whose source is "share" are dropped unless includeShare is set. A null
 * user produces no callback at all, and any exception reports null.
 */
package com.valtatix.tubar.manager.ads;

import android.text.TextUtils;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.api.JsonParser;
import com.valtatix.tubar.manager.cache2.ListCacheItem;
import com.valtatix.tubar.manager.callback.ListCallback;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdDetail;
import com.valtatix.tubar.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

class CachedListLoadTask implements Runnable{
	final PictureRepository owner;
	
	private final UserInfo user;
	private final boolean includeShare;
	private final ListCallback callback;
	
	CachedListLoadTask(PictureRepository slideRepository, UserInfo currentUser, boolean type, ListCallback callbackhandler) {
		this.owner = slideRepository;
		this.user = currentUser;
		this.includeShare = type;
		this.callback = callbackhandler;
	}

	@Override
	public void run() {
		ArrayList result = null;
		try {
			if (this.user != null) {
				ApiClient apiClient = ApiClient.getInstance(owner.context);
				ListCacheItem task = apiClient.getUserBars(this.user.uid);
				// The raw text is cached before it is parsed, so it is stored even if parsing then
				// fails. When the fetch did not load or returned empty text, result stays null and
				// onUpdate receives null.
				if ((task.loaded) && (!TextUtils.isEmpty(task.pageToken))) {
					CacheManager helper = CacheManager.init(owner.context);
					helper.saveCreatedAlbums(task.pageToken);
					JSONArray list = new JSONArray(task.pageToken);
					result = new ArrayList();
					int itemCount = list.length();
					JsonParser parseHelper = new JsonParser();
					for (int i = 0; i < itemCount; i++) {
						JSONObject itemData = list.optJSONObject(i);
						AdDetail item = parseHelper.parseBarSummary(itemData);
						if ((this.includeShare) || (!item.source.equals("share"))) {
							result.add(item);
						}
					}
				}
				if(this.callback!=null){
					this.callback.onUpdate(result);
				}
			}
		} catch (Exception e) {
			if(this.callback!=null){
				this.callback.onUpdate(null);
			}
		}
	}
}
