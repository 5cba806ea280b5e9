/*
 * Closes the login dialog through its finish() when the close view is tapped.
 */
package com.valtatix.tubar.views;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener {
    final LoginDialog dialog;
    LoginCloseClickListener(LoginDialog dialog) { this.dialog = dialog; }

	@Override
	public void onClick(View v) {
    	dialog.finish();
	}
}
