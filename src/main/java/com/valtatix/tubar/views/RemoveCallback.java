/*
 * Result callback for a removal sent by ConfirmRemoveListener: onRefresh shows the
 * delete_success_correct toast with the success icon, and onRefreshDone does nothing.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.RefreshCallback;

class RemoveCallback implements RefreshCallback {
	final ConfirmRemoveListener parent;
	
	RemoveCallback(ConfirmRemoveListener parent) {
		this.parent = parent;
	}

	@Override
	public void onRefresh() {
		TuBarApp.getInstance().showToastResWithIcon(
				R.string.delete_success_correct, R.drawable.ic_login_success);
	}

	@Override
	public void onRefreshDone() {
	}
}
