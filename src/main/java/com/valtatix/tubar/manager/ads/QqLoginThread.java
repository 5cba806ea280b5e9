/*
 * Thread that completes a login after QqLoginListener receives a token. It fetches the open id,
 * stores the token in QQSession, saves its JSON under both QQ source types through CacheManager
 * and prepares the API connection.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.callback.PageCallback;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdSourceType;
import com.valtatix.tubar.sdk.qq.QQApi;
import com.valtatix.tubar.sdk.qq.QQSession;
import com.valtatix.tubar.sdk.qq.QQToken;

class QqLoginThread extends Thread {
	private final QQToken token;
	private final PageCallback callback;

	final QqLoginListener loginListener;

	QqLoginThread(QqLoginListener loginListener, QQToken token, PageCallback callback) {
		this.loginListener = loginListener;
		this.token = token;
		this.callback = callback;
	}

	@Override
	public void run() {
		QQApi qqApi = new QQApi(loginListener.loginThread.shareManager.context);
		try {
			String openId = qqApi.getOpenId(loginListener.loginThread.shareManager.context, token);
			token.openId = openId;

			QQSession session = QQSession.getInstance(loginListener.loginThread.shareManager.context);
			session.setToken(token);

			// The token is read back from the session and that copy is serialised, so the saved
			// JSON is whatever the session holds after setToken.
			QQToken tempToken = session.getToken();

			String tempTokenJson = tempToken.toJson();
			CacheManager.init(loginListener.loginThread.shareManager.context).saveAuthInfo(tempTokenJson, AdSourceType.QQ_WEIBO);
			CacheManager.init(loginListener.loginThread.shareManager.context).saveAuthInfo(tempTokenJson, AdSourceType.QQ_SHUOSHUO);
			qqApi.prepareConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after the try block, so onPageStart fires even when one of the steps above
		// fails.
		callback.onPageStart();
	}
}
