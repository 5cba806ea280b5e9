/*
 * Receives the result of the app manager's toggle check and stores it through
 * AdManager.setFunctionToggle, so later reads of the function toggle see it.
 */
package com.valtatix.tubar.manager.ads;

import android.util.Log;

import com.valtatix.tubar.manager.callback.ToggleCallback;

class FunctionToggleListener implements ToggleCallback {
	
	final AdManager owner;

	FunctionToggleListener(AdManager owner) {
		this.owner = owner;
	}

	@Override
	public void onToggle(boolean toggle) {
		owner.setFunctionToggle(toggle);
		Log.e("ad", "getFunctionToggle    ==   "+toggle);
	}
}
