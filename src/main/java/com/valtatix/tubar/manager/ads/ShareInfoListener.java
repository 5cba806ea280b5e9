package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.callback.LoginCallback;
import com.valtatix.tubar.manager.callback.VisibilityCallback;

import java.util.HashMap;

/**
 * The callback must be non-null. onError passes only the int code to onProgress and drops both
 * strings. onResult and onCancel do nothing.
 */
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
	public void onError(String s, int i, String s2) {
		callback.onProgress(i);
	}

	@Override
	public void onResult(String s, String s2) {

	}

	@Override
	public void onComplete(HashMap m) {
		// Network work after completion runs on a separate thread.
		SinaShareThread t = new SinaShareThread(this, callback);
		t.start();
	}

	@Override
	public void onCancel() {

	}
}
