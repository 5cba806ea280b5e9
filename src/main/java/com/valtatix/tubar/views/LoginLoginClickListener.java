/*
 * Sets login type 1 and calls login(), then hides the phone layout and shows the email layout; the
 * register listener differs only in using type 2.
 */
package com.valtatix.tubar.views;

import android.view.View;

class LoginLoginClickListener implements View.OnClickListener {
    final LoginDialog dialog;
    LoginLoginClickListener(LoginDialog dialog) { this.dialog = dialog; }

	@Override
	public void onClick(View v) {
		dialog.loginType = 1;
		dialog.login();
		dialog.phoneLayout.setVisibility(View.GONE);
		dialog.emailLayout.setVisibility(View.VISIBLE);
	}
}
