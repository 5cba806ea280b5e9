package com.valtatix.tubar.manager.ads;

import android.text.TextUtils;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.RefreshCallback;
import com.valtatix.tubar.model.FeedItem;

import org.json.JSONObject;

/**
 * Collects a picture into the album whose bar id it is given. No callback runs when the user is logged out, the status is empty,
 * or an exception occurs.
 */
class PictureReportThread extends Thread{
	final PictureRepository owner;

	private final FeedItem item;
	private final String comment;
	private final RefreshCallback callback;
	
	PictureReportThread(PictureRepository slideRepository, FeedItem picture, String info, RefreshCallback handler) {
		owner=slideRepository;
		this.item=picture;
		this.comment=info;
		this.callback=handler;
	}

	@Override
	public void run() {
		
		try {
			// only a logged-in user can collect
			if (ManagerRegistry.getShareManager(owner.context).getUserInfo() != null) {
				ApiClient apiClient = ApiClient.getInstance(owner.context);
				// A picture with no author sends an empty uid.
				String data = apiClient.collectPicture(this.item.sourceRef.sourceId, this.comment, this.item.sourceRef.sourceType, this.item.picUrl, this.item.author==null ? "" :this.item.author.uid);
				JSONObject result = new JSONObject(data);
				String status = result.optString("status");
				if (!TextUtils.isEmpty(status)){
					if("ok".equals(status)){
						if(callback!=null){
							callback.onRefresh();
						}
					}else{
						// Any status that is present but not "ok" calls onRefreshDone.
						if(callback!=null){
							callback.onRefreshDone();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
