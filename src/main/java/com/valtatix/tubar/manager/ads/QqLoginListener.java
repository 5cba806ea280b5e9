/*
 * Listener for LoginThread's dialog. Cancel reports onPageError at once, and success hands the
 * token to a new QqLoginThread, which finishes the login off the calling thread.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.callback.PageCallback;
import com.valtatix.tubar.sdk.qq.QQToken;

class QqLoginListener implements com.valtatix.tubar.sdk.qq.LoginListener {
	private final PageCallback callback;

	final LoginThread loginThread;

	QqLoginListener(LoginThread loginThread, PageCallback callback) {
		this.loginThread = loginThread;
		this.callback = callback;
	}
	@Override
	public void onCancel() {
		callback.onPageError();
	}

	@Override
	public void onSuccess(QQToken token) {
		new QqLoginThread(this, token, callback).start();
	}
}
