/*
 * Thread that turns a granted token into a share. It fills in the open id, stores the token in
 * QQSession and saves it as JSON under both QQ source types. It then fetches the user profile,
 * calls addIdol and passes the ids and profile to ShareManager.shareContent for QQ_WEIBO.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.callback.VisibilityCallback;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdSourceType;
import com.valtatix.tubar.sdk.qq.QQApi;
import com.valtatix.tubar.sdk.qq.QQSession;
import com.valtatix.tubar.sdk.qq.QQToken;
import com.valtatix.tubar.sdk.sina.model.UserProfile;

class ShareAuthThread extends Thread {
	private final QQToken token;
	private final VisibilityCallback callback;

	final ShareAuthListener listener;

	ShareAuthThread(ShareAuthListener listener, QQToken token, VisibilityCallback callback) {
		this.listener = listener;
		this.token = token;
		this.callback = callback;
	}

	@Override
	public void run() {
		QQApi qqApi = new QQApi(listener.shareThread.shareManager.context);
		// Any exception skips every remaining step, including shareContent, and the callback is
		// told of the failure with onProgress(0), as LoginTask tells it.
		try {
			String openId = qqApi.getOpenId(listener.shareThread.shareManager.context, token);
			token.openId = openId;

			QQSession.getInstance(listener.shareThread.shareManager.context).setToken(token);

			// Unlike QqLoginThread, this serialises the token that was passed in, not a copy read
			// back from the session.
			String token_json = token.toJson();
			CacheManager cs = CacheManager.init(listener.shareThread.shareManager.context);
			cs.saveAuthInfo(token_json, AdSourceType.QQ_WEIBO);
			cs.saveAuthInfo(token_json, AdSourceType.QQ_SHUOSHUO);

			UserProfile profile = qqApi.getUserInfo(token);
			qqApi.addIdol(token, "ExampleAccount");

			// Only the open id, access token and profile are passed on, with the same callback
			// that ShareThread received.
			listener.shareThread.shareManager.shareContent(AdSourceType.QQ_WEIBO, token.openId, token.accessToken, profile, callback);

			qqApi.prepareConnection();

		} catch (Exception e) {
			e.printStackTrace();
			callback.onProgress(0);
		}
	}
}
