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
 * Runs on its own thread; fetches the uid for auth.token, then calls auth.listener from this
 * thread, not the UI thread. A failed fetch ends in onError with code -1.
 */
class TokenFetchThread extends Thread
{
  final WeiboApi auth;
  private final Intent intent;

  TokenFetchThread(WeiboApi paramWeiboApi, Intent paramIntent)
  {
    this.auth = paramWeiboApi;
    this.intent = paramIntent;
  }

  @Override
  public void run()
  {
    try
    {
      String uid = this.auth.fetchUid(this.auth.context, this.auth.token.accessToken);
      // A null or empty uid ends in onCancel, and nothing is cached.
      if (!TextUtils.isEmpty(uid)) {
        this.auth.token.uid = uid;

        JSONObject json = new JSONObject();
        json.put("access_token", this.auth.token.accessToken);
        // A missing extra leaves expires_in out of the JSON, since JSONObject.put with a null
        // value removes the key.
        json.put("expires_in",  intent.getStringExtra( "expires_in"));
        json.put("refresh_token", this.auth.token.refreshToken);
        json.put("uid", this.auth.token.uid);
        this.auth.token.rawResponse = json.toString();
        HashMap auth = new HashMap();
        auth.put("token", this.auth.token.accessToken);
        auth.put("refresh_token", this.auth.token.refreshToken);
        auth.put("uid", this.auth.token.uid);

        // Cached before onComplete, so the listener can already read the saved auth info.
        CacheManager.init(this.auth.context).saveAuthInfo(this.auth.token.rawResponse, AdSourceType.SINA_WEIBO);
        this.auth.listener.onComplete(auth);
      }
      else {
        this.auth.listener.onCancel();
      }
    } catch (ClientProtocolException e) {
      e.printStackTrace();
      this.auth.listener.onError(e.getMessage(), -1, null);
    } catch (IOException e) {
      e.printStackTrace();
      this.auth.listener.onError(e.getMessage(), -1, null);
    } catch (JSONException e) {
      e.printStackTrace();
      this.auth.listener.onError(e.getMessage(), -1, null);
    }
  }
}
