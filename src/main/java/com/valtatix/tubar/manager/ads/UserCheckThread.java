/*
 * Thread started by AppManager.checkToggle that asks ApiClient whether the toggle for the given
 * key and value is on, and passes the answer to onToggle. A failed call is only printed, so in
 * that case the callback hears nothing.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.ToggleCallback;

class UserCheckThread extends Thread {
	private final String key;
	private final String value;
	private final ToggleCallback callback;
	final AppManager appManager;

	UserCheckThread(AppManager appManager, String key, String value, ToggleCallback callback) {
		this.appManager = appManager;
		this.key = key;
		this.value = value;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			boolean enable = ApiClient.getInstance(appManager.context).checkFunctionToggle(key, value);
			if (callback != null) {
				callback.onToggle(enable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
