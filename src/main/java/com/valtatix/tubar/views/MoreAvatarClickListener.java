/*
 * Avatar click in the MoreFragment. A logged-out user gets the login dialog; a logged-in user gets
 * CollectActivity, started with a null argument and false.
 */
package com.valtatix.tubar.views;

import android.view.View;

class MoreAvatarClickListener implements View.OnClickListener {
	public void onClick(View v) {
		if (!fragment.userManager.isLoggedIn())
			LoginDialog.launch(fragment.getActivity());
		else
			CollectActivity.start(fragment.getActivity(), null, false);
	}

	final MoreFragment fragment;

	MoreAvatarClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}
}
