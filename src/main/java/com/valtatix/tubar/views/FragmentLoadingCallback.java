/*
 * Turns a boolean result into a UI update on the fragment's handler: true posts
 * FragmentShowContentRunnable (title hidden, flagZ set), and false posts
 * FragmentHideContentRunnable (title shown, flagZ cleared).
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.ResultCallback;

class FragmentLoadingCallback implements ResultCallback {
    final EnlargeFragment fragment;
    FragmentLoadingCallback(EnlargeFragment fragment) { this.fragment = fragment; }

	@Override
	public void onResult(boolean result) {
		if (result) {
			fragment.handler.post(new FragmentShowContentRunnable(this));
		} else {
			fragment.handler.post(new FragmentHideContentRunnable(this));
		}
	}
}
