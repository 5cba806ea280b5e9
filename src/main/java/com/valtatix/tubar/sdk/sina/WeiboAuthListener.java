/*
 * Receives the web auth dialog's callbacks for WeiboApi. onStart, onError and onResult pass
 * straight to weiboApi.listener, and onCancel does nothing. onComplete fills weiboApi.token from
 * the returned values, and only when the session is then valid saves it through CacheManager as
 * JSON in the shape parseToken reads before reporting onComplete; otherwise it reports a failure
 * through onResult.
 */
package com.valtatix.tubar.sdk.sina;

import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.manager.callback.LoginCallback;
import com.valtatix.tubar.model.AdSourceType;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboAuthListener implements LoginCallback {
    final WeiboApi weiboApi;
    WeiboAuthListener(WeiboApi weiboApi) {
    	this.weiboApi = weiboApi;
    }

    @Override
    public void onStart() {
        weiboApi.listener.onStart();
     
    }
    @Override
    public void onError(String error, int errorCode, String failingUrl) {
    	weiboApi.listener.onError(error, errorCode, failingUrl);
    }
    @Override
    public void onResult(String error,
            String errorCode){
    	weiboApi.listener.onResult(error, errorCode);
    }

    @Override
    public void onComplete(HashMap values) {
        // Needs CookieSyncManager.createInstance, which startWebAuth runs before opening the
        // dialog.
        CookieSyncManager.getInstance().sync();
        if(weiboApi.token == null){
        	weiboApi.token = new AccessToken();
        }
        weiboApi.token.accessToken = (String) values.get("access_token");
        // A null or "0" expires_in keeps the earlier expiry, and a missing uid keeps the earlier
        // uid.
        weiboApi.token.setExpiresIn((String) values.get("expires_in"));
        String uid = (String) values.get("uid");
        if (!TextUtils.isEmpty(uid)) {
        	weiboApi.token.uid = uid;
		}
        if (weiboApi.isSessionValid()) {
            JSONObject attrsJson = new JSONObject();
			try {
				attrsJson.put("access_token", weiboApi.token.accessToken);
				attrsJson.put("expires_in", values.get("expires_in"));
				// refresh_token comes from the existing token, since values is not read for it.
				attrsJson.put("refresh_token", weiboApi.token.refreshToken);
				attrsJson.put("uid", weiboApi.token.uid);
				weiboApi.token.rawResponse = attrsJson.toString();
				//save authentication info
				CacheManager.init(weiboApi.context).saveAuthInfo(weiboApi.token.rawResponse,AdSourceType.SINA_WEIBO);
				weiboApi.listener.onComplete(values);
			} catch (JSONException e) {
                
				e.printStackTrace();
				weiboApi.listener.onResult("Failed to receive access token", "");
			}
        } else {
        	weiboApi.listener.onResult("Failed to receive access token", "");
        }
    }
    @Override
    public void onCancel() {
    }
    
    
}
