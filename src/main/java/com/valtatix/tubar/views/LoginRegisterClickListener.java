/*
 * Takes the same steps as LoginLoginClickListener but with login type 2: set the type, call
 * login(), then swap the phone layout for the email layout.
 */
package com.valtatix.tubar.views;

import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {
    final LoginDialog dialog;
    LoginRegisterClickListener(LoginDialog dialog) { this.dialog = dialog; }

	@Override
	public void onClick(View v) {
		dialog.loginType = 2;
		dialog.login();
		dialog.phoneLayout.setVisibility(View.GONE);
		dialog.emailLayout.setVisibility(View.VISIBLE);
	}
}
