/*
 * LoginCallback that forwards start as onShown and errors as onProgress with their code. On
 * completion it starts a SinaShareThread with the same callback.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.callback.LoginCallback;
import com.valtatix.tubar.manager.callback.VisibilityCallback;

import java.util.HashMap;

class ShareInfoListener implements LoginCallback {
	final ShareManager shareManager;
	private final VisibilityCallback callback;

	ShareInfoListener(ShareManager shareManager, VisibilityCallback callback) {
		this.shareManager = shareManager;
		this.callback = callback;
	}

	@Override
	public void onStart() {
		callback.onShown();
	}

	@Override
	public void onError(String source, int code, String detail) {
		callback.onProgress(code);
	}

	@Override
	public void onResult(String error, String errorCode) {

	}

	@Override
	public void onComplete(HashMap values) {
		new SinaShareThread(this, callback).start();
	}

	@Override
	public void onCancel() {

	}
}
