/*
 * Result callback for hiding a picture: onRefresh shows a success toast with an icon, and
 * onRefreshDone does nothing.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.RefreshCallback;

class DeleteCallback implements RefreshCallback {
	final ItemDeleteListener parent;
	
	DeleteCallback(ItemDeleteListener parent) {
		this.parent = parent;
	}

	@Override
	public void onRefresh() {
		TuBarApp.getInstance().showToastTextWithIcon("删除成功", R.drawable.ic_login_success);
	}

	@Override
	public void onRefreshDone() {
	}
}
