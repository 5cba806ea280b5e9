/*
 * Logs the user out through userManager, then returns the screen to its signed-out look: login
 * hint shown, nickname and logout button hidden, and avatar reset to the default image.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.R;

class MoreResetClickListener implements View.OnClickListener {
    final MoreFragment fragment;
    MoreResetClickListener(MoreFragment fragment) { this.fragment = fragment; }

	@Override
	public void onClick(View v) {
		fragment.userManager.logout();
		fragment.loginHint.setVisibility(View.VISIBLE);
		fragment.nicknameView.setVisibility(View.GONE);
		fragment.logoutButton.setVisibility(View.GONE);
		fragment.avatarView.setImageResource(R.drawable.img_avatar);
	}
}
