/*
 * Thread started by ShareInfoListener.onComplete. It loads the user profile from WeiboApi, calls
 * followUser with a fixed account name, and passes the token's uid, access token and profile to
 * ShareManager.shareContent as SINA_WEIBO.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.callback.VisibilityCallback;
import com.valtatix.tubar.model.AdSourceType;
import com.valtatix.tubar.sdk.sina.WeiboApi;
import com.valtatix.tubar.sdk.sina.model.UserProfile;

class SinaShareThread extends Thread {
	private final VisibilityCallback callback;

	final ShareInfoListener listener;

	SinaShareThread(ShareInfoListener listener, VisibilityCallback callback) {
		this.listener = listener;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			WeiboApi weiboApi = WeiboApi.getInstance(listener.shareManager.context);
			UserProfile profile = weiboApi.getUser("");
			weiboApi.followUser("ExampleAccount");

			listener.shareManager.shareContent(AdSourceType.SINA_WEIBO, weiboApi.token.uid, weiboApi.token.accessToken, profile, callback);
		} catch (Exception e) {
			// Any exception logs the user out through ShareManager and, when a callback is
			// present, reports onProgress(1).
			e.printStackTrace();
			listener.shareManager.logout();
			if (callback != null) {
				callback.onProgress(1);
			}
		}
	}
}
