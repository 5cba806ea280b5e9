/*
 * Adds a home-screen shortcut unless DeviceUtil reports one is already added; once it is, a run
 * does nothing.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.util.DeviceUtil;

class LoadingStorageCheckRunnable implements Runnable {
    final LoadingActivity activity;
    LoadingStorageCheckRunnable(LoadingActivity activity) { this.activity = activity; }

	@Override
	public void run() {
		if (!DeviceUtil.isShortcutAdded(activity.getApplicationContext())) {
    		DeviceUtil.addHomeShortcut(activity.getApplicationContext());
    	}
	}
}
