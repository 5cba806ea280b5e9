/*
 * Click handler for entries that need a signed-in user. It opens the login dialog when nobody is
 * logged in and otherwise does nothing.
 */
package com.valtatix.tubar.views;

import android.view.View;

 class LoginRequiredClickListener implements View.OnClickListener {
	public void onClick(View v) {
		if (!fragment.userManager.isLoggedIn())
			LoginDialog.launch(fragment.getActivity());
	}

	final MoreFragment fragment;

	LoginRequiredClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}
}
