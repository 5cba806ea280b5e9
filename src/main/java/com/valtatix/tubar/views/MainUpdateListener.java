/*
 * Handles an update-check result. For code 0 it passes four fields of updateInfo, plus updateInfo
 * itself, to the activity's update dialog, unless no dialog exists or one is already showing;
 * other codes are ignored.
 */
package com.valtatix.tubar.views;

class MainUpdateListener implements com.umeng.update.e {
    final MainActivity activity;
    MainUpdateListener(MainActivity activity) { this.activity = activity; }

	@Override
	public void a(int code, com.umeng.update.f updateInfo) {
		switch (code) {
	        case 0:
	        	if (activity.updateDialog != null && !activity.updateDialog.isShowing()) {
	        		activity.updateDialog.showUpdate(updateInfo.b_3, updateInfo.c, updateInfo.i, updateInfo.d, updateInfo);
				}
	        	break;
	        default:
	        	break;
		}
	}
}
