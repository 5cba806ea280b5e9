/*
 * Handles account and social-platform state for the app. It holds an access token read from
 * CacheManager when it is built, and starts worker threads for sharing, login, user-info lookup
 * and share callbacks. It also wraps Weibo authorization and reports whether each platform is
 * bound. Login state comes from the cached user in CacheManager on every call. logout clears the
 * saved Sina preferences, the in-memory Weibo and QQ tokens, the stored auth info, the account and
 * the cached content.
 */
package com.valtatix.tubar.manager.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.valtatix.tubar.manager.callback.PageCallback;
import com.valtatix.tubar.manager.callback.VisibilityCallback;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdSourceType;
import com.valtatix.tubar.model.UserInfo;
import com.valtatix.tubar.sdk.qq.QQSession;
import com.valtatix.tubar.sdk.qq.QQToken;
import com.valtatix.tubar.sdk.sina.WeiboApi;
import com.valtatix.tubar.sdk.sina.model.UserProfile;
import com.valtatix.tubar.sdk.wechat.WeChatShare;

import org.json.JSONObject;

public class ShareManager {
	
	Context context;
	/**
	 * Read once in the constructor. After that it changes only through setAccessToken and is never
	 * reloaded from CacheManager.
	 */
	private String accessToken;
	
	public ShareManager(Context context) {
		this.context = context;
		CacheManager mCacheManager = CacheManager.init(this.context);
		this.accessToken = mCacheManager.getAccessToken();
	}
	
	/**
	 * Each share runs on its own ShareSendThread, so this returns before sending finishes.
	 */
	final void shareContent(AdSourceType adcode, String headline, String link, UserProfile user, VisibilityCallback callback) {
		new ShareSendThread(this, adcode, headline, link, user, callback).start();
	}
	
	/**
	 * Weibo results are forwarded to WeiboApi; other result codes are left to that class.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		
		WeiboApi mWeiboApi = WeiboApi.getInstance(this.context);
		mWeiboApi.onActivityResult(activity, requestCode, resultCode, data);
	}

	public void login(Activity activity, PageCallback callback) {
		new LoginThread(this, activity, callback).start();
	}
	
	public void authorizeSina(Activity activity, VisibilityCallback callback) {
		WeiboApi mWeiboApi = WeiboApi.getInstance(this.context);
		mWeiboApi.authorize(activity, new ShareInfoListener(this, callback));
	}
	
	public void fetchUserInfo(VisibilityCallback callback) {
		new ShareInfoThread(this, callback).start();
	}
	
	public void setAccessToken(String token) {
		this.accessToken = token;
	}
	
	public boolean isLoggedIn() {
		return (getUserInfo() != null);
	}
	
	/**
	 * QQ_SHUOSHUO and QQ_WEIBO both check the QQ_WEIBO auth key. WX counts as bound when WeChat is
	 * installed. Any other type leaves isNotBound false and so reports true.
	 */
	public boolean isPlatformBound(AdSourceType adCode) {
		boolean isNotBound=false;
		
		switch(adCode) {
		
		case SINA_WEIBO: {
			CacheManager cacheManager = CacheManager.init(this.context);
			String sinaKey = cacheManager.getAuthInfo(AdSourceType.SINA_WEIBO);
			isNotBound = TextUtils.isEmpty(sinaKey);
			break;
		}
		
		case QQ_SHUOSHUO:
		case QQ_WEIBO: {
			CacheManager cacheManager = CacheManager.init(this.context);
			String qqKey = cacheManager.getAuthInfo(AdSourceType.QQ_WEIBO);
			isNotBound = TextUtils.isEmpty(qqKey);
			break;
		}
		
		case WX: {
			WeChatShare wxShare = WeChatShare.getInstance(this.context);
			isNotBound = !wxShare.isWeChatInstalled();
			break;
		}
			
		}
		
		return !isNotBound;
	}

	/**
	 * 取消用户登录授权
	 */
	public void logout() {
		
		SharedPreferences spref = this.context.getSharedPreferences("SP_SINA", Context.MODE_PRIVATE);
		// 清除用户保存信息
		Editor editor = spref.edit();
		// commit writes the cleared preferences synchronously before the in-memory tokens are
		// dropped.
		editor.clear().commit();

		WeiboApi.getInstance(this.context.getApplicationContext()).token=null;
		QQSession.getInstance(this.context.getApplicationContext()).setToken((QQToken)null);
		CacheManager mCacheManager = CacheManager.init(this.context);
		// Empty strings are saved as auth info, which isPlatformBound then reads as not bound.
		mCacheManager.saveAuthInfo("", AdSourceType.QQ_WEIBO);
		mCacheManager.saveAuthInfo("", AdSourceType.SINA_WEIBO);
		mCacheManager.saveAccountInfo((JSONObject) null);
		mCacheManager.setInternalEditor(false);
		mCacheManager.clearCachedContent();
		String token = mCacheManager.getPushClientId();
		// The StatUploadTask thread starts only when a push client id is stored; a failure to
		// start it is printed and does not stop logout.
		if (!TextUtils.isEmpty(token)) {
			try {
				Thread aTask = new Thread(new StatUploadTask(this, token));
				aTask.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void refreshToken(Activity activity, PageCallback callback) {
		WeiboApi mWeiboApi = WeiboApi.getInstance(this.context);
		// Same Weibo entry point as authorizeSina, but through authorize2, with results going to a
		// ShareCallbackAdapter.
		mWeiboApi.authorize2(activity, new ShareCallbackAdapter(this, callback));
	}

	public void shareWithCallback(Activity activity, VisibilityCallback callback) {
		new ShareThread(this, activity, callback).start();
	}

	public UserInfo getUserInfo() {
		CacheManager mCacheManager = CacheManager.init(this.context);
		return mCacheManager.getUser();
	}

	/** The saved user's id, or "" when nobody is logged in. */
	public String getUserId() {
		UserInfo user = getUserInfo();
		return user == null ? "" : user.uid;
	}

	public String getAccessToken() {
		return this.accessToken;
	}
}
