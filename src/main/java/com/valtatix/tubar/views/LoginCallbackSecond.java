/*
 * Behaves the same as LoginCallbackFirst: each of the three visibility events, whatever its
 * argument, closes the login dialog through finish().
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.VisibilityCallback;

class LoginCallbackSecond implements VisibilityCallback {
    final LoginDialog dialog;
    LoginCallbackSecond(LoginDialog dialog) { this.dialog = dialog; }
	
	@Override
	public void onShown() {
		dialog.finish();
	}
	
	@Override
	public void onProgress(int percent) {
		dialog.finish();
	}
	
	@Override
	public void onVisibleChanged(boolean visible) {
		dialog.finish();
	}
}
