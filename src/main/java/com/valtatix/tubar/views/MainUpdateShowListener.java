/*
 * When UpdateCallback fires, hands the activity and the update response unchanged to
 * com.umeng.update.c.d.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.UpdateCallback;

class MainUpdateShowListener implements UpdateCallback {
    final MainActivity activity;
    MainUpdateShowListener(MainActivity activity) { this.activity = activity; }

	@Override
	public void onUpdateResponse(com.umeng.update.f updateInfo) {
		com.umeng.update.c.d(activity, updateInfo);
	}
}
