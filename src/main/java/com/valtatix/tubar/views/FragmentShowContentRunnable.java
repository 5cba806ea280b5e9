/*
 * Posted by FragmentLoadingCallback when the result is true. It hides the title text and sets
 * flagZ; while flagZ is set, FragmentImageRunnable skips its second image load.
 */
package com.valtatix.tubar.views;

import android.view.View;

class FragmentShowContentRunnable implements Runnable {
    final FragmentLoadingCallback callback;
    FragmentShowContentRunnable(FragmentLoadingCallback callback) { this.callback = callback; }

	@Override
	public void run() {
		if (callback.fragment.getActivity() != null) {
			callback.fragment.titleText.setVisibility(View.GONE);
			callback.fragment.flagZ = true;
		}
	}
}
