/*
 * Maps LoginCallback events onto a PageCallback and ignores all of them when that callback is
 * null.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.callback.LoginCallback;
import com.valtatix.tubar.manager.callback.PageCallback;

import java.util.HashMap;

class ShareCallbackAdapter implements LoginCallback {
	private final PageCallback callback;
	final ShareManager shareManager;

	ShareCallbackAdapter(ShareManager shareManager, PageCallback callback) {
		this.shareManager = shareManager;
		this.callback = callback;
	}

	/**
	 * onStart maps to onPageError and onComplete to onPageStart. onError, onResult and onCancel
	 * all map to onPageLoaded, so the PageCallback cannot tell those three apart.
	 */
	@Override
	public void onStart() {
		if (callback != null) {
			callback.onPageError();
		}
	}

	@Override
	public void onError(String source, int code, String detail) {
		if (callback != null) {
			callback.onPageLoaded();
		}
	}

	@Override
	public void onResult(String error, String errorCode) {
		if (callback != null) {
			callback.onPageLoaded();
		}
	}

	@Override
	public void onComplete(HashMap values) {
		if (callback != null) {
			callback.onPageStart();
		}
	}

	@Override
	public void onCancel() {
		if (callback != null) {
			callback.onPageLoaded();
		}
	}
}
