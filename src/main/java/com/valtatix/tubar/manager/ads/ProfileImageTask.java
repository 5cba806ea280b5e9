/*
 * Uploads an image and then creates an album from it, mapping the outcome to ShareCallback
 * methods: result index 200 gives onBarSelected with the new model, index 0 or any exception gives
 * onShareDone, any other index gives onShareCancel, and an upload whose status is not "ok" gives
 * onShareStart.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.cache2.ModelCacheItem;
import com.valtatix.tubar.manager.callback.ShareCallback;

import org.json.JSONObject;

class ProfileImageTask implements Runnable {
	final PictureRepository owner;
	
	private final ShareCallback callback;
	private final String accountId;
	private final String userId;
	private final String caption;
	
	ProfileImageTask(PictureRepository modelService, String userId, String accountId, String caption,
			ShareCallback listener) {
		this.owner = modelService;
		this.userId = userId;
		this.accountId= accountId;
		this.caption = caption;
		this.callback = listener;
	}

	@Override
	public void run() {
		try {
			ApiClient restClient = ApiClient.getInstance(owner.context);
			String result = restClient.uploadFile(this.userId, "bar_profile_image");
			JSONObject rawData = new JSONObject(result);
			String status = rawData.optString("status");
			// optString yields empty text rather than null when status is absent, so equals cannot
			// throw here.
			if (status.equals("ok")) {
				// The upload's data field is handed to createBar as the image reference, together
				// with accountId and caption.
				String md5 = rawData.optString("data");
				
				ModelCacheItem item = restClient.createBar(this.accountId, md5, this.caption);
				if (item.index == 200) {
					if(this.callback!=null){
						this.callback.onBarSelected(item.model);
					}
				}else if(item.index == 0){
					if(this.callback!=null){
						this.callback.onShareDone();
					}
				}else{
					if(this.callback!=null){
						this.callback.onShareCancel();
					}
				}
			}else{
				if(this.callback!=null){
					this.callback.onShareStart();
				}
			}
		} catch (Exception e) {
			if(this.callback!=null){
				this.callback.onShareDone();
			}
			e.printStackTrace();
		}
	}
}
