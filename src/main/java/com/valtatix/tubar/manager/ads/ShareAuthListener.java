/*
 * Listener for ShareThread's dialog. Cancel reports onShown at once, and success starts a
 * ShareAuthThread with the token and the same callback.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.callback.VisibilityCallback;
import com.valtatix.tubar.sdk.qq.LoginListener;
import com.valtatix.tubar.sdk.qq.QQToken;

class ShareAuthListener implements LoginListener {
	private final VisibilityCallback callback;
	final ShareThread shareThread;

	ShareAuthListener(ShareThread shareThread, VisibilityCallback callback) {
		this.shareThread = shareThread;
		this.callback = callback;
	}

	@Override
	public void onCancel() {
		callback.onShown();
	}

	@Override
	public void onSuccess(QQToken token) {
		new ShareAuthThread(this, token, callback).start();
	}
}
