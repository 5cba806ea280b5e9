/*
 * Posted by FragmentLoadingCallback when the result is false. It makes the title text visible and
 * clears flagZ, which lets FragmentImageRunnable start its second image load.
 */
package com.valtatix.tubar.views;

import android.view.View;

class FragmentHideContentRunnable implements Runnable {
    final FragmentLoadingCallback callback;
    FragmentHideContentRunnable(FragmentLoadingCallback callback) { this.callback = callback; }

	@Override
	public void run() {
		if (callback.fragment.getActivity() != null) {
			callback.fragment.titleText.setVisibility(View.VISIBLE);
			callback.fragment.flagZ = false;
		}
	}
}
