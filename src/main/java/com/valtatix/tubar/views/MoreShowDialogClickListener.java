/*
 * Shows the fragment's clear-cache dialog, but only when it exists and is not already showing, so
 * a tap while it is up does nothing.
 */
package com.valtatix.tubar.views;

import android.view.View;

class MoreShowDialogClickListener implements View.OnClickListener {
    final MoreFragment fragment;
    MoreShowDialogClickListener(MoreFragment fragment) { this.fragment = fragment; }

	@Override
	public void onClick(View v) {
		if (fragment.clearCacheDialog != null && !fragment.clearCacheDialog.isShowing()) {
        	fragment.clearCacheDialog.show();
        }
	}
}
