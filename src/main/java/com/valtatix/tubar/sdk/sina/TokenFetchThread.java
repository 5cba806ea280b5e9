/*
 * When the uid is non-empty, stores it in weiboApi.token and builds a JSON record of access token,
 * expiry, refresh token and uid as token.rawResponse. It saves that record through CacheManager
 * under SINA_WEIBO and passes a map of token, refresh token and uid to onComplete. A null or empty
 * uid calls onCancel instead.
 */
package com.valtatix.tubar.sdk.sina;

import android.content.Intent;
import android.text.TextUtils;

import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdSourceType;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on its own thread; fetches the uid for weiboApi.token, then calls weiboApi.listener from
 * this thread, not the UI thread. A failed fetch ends in onError with code -1.
 */
class TokenFetchThread extends Thread
{
  final WeiboApi weiboApi;
  private final Intent intent;

  TokenFetchThread(WeiboApi weiboApi, Intent intent)
  {
    this.weiboApi = weiboApi;
    this.intent = intent;
  }

  @Override
  public void run()
  {
    try
    {
      String uid = this.weiboApi.fetchUid(this.weiboApi.context, this.weiboApi.token.accessToken);
      if (!TextUtils.isEmpty(uid)) {
        this.weiboApi.token.uid = uid;

        JSONObject json = new JSONObject();
        json.put("access_token", this.weiboApi.token.accessToken);
        // The expiry comes from the intent extra, not the token; if the extra is absent, put with
        // a null value leaves expires_in out of the JSON.
        json.put("expires_in",  intent.getStringExtra( "expires_in"));
        json.put("refresh_token", this.weiboApi.token.refreshToken);
        json.put("uid", this.weiboApi.token.uid);
        this.weiboApi.token.rawResponse = json.toString();
        // This map uses the key "token" for the access token, unlike the JSON's "access_token".
        HashMap auth = new HashMap();
        auth.put("token", this.weiboApi.token.accessToken);
        auth.put("refresh_token", this.weiboApi.token.refreshToken);
        auth.put("uid", this.weiboApi.token.uid);

        // Saved before onComplete, so the cache already holds the record when the listener runs.
        CacheManager.init(this.weiboApi.context).saveAuthInfo(this.weiboApi.token.rawResponse, AdSourceType.SINA_WEIBO);
        this.weiboApi.listener.onComplete(auth);
      }
      else {
        this.weiboApi.listener.onCancel();
      }
    } catch (ClientProtocolException e) {
      e.printStackTrace();
      this.weiboApi.listener.onError(e.getMessage(), -1, null);
    } catch (IOException e) {
      e.printStackTrace();
      this.weiboApi.listener.onError(e.getMessage(), -1, null);
    } catch (JSONException e) {
      e.printStackTrace();
      this.weiboApi.listener.onError(e.getMessage(), -1, null);
    }
  }
}
