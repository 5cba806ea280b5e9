/*
 * Opens CollectActivity from the fragment's activity, passing null and false as its other two
 * arguments.
 */
package com.valtatix.tubar.views;

import android.view.View;

class MoreCollectClickListener implements View.OnClickListener {
    final MoreFragment fragment;
    MoreCollectClickListener(MoreFragment fragment) { this.fragment = fragment; }

	@Override
	public void onClick(View v) {
		CollectActivity.start(fragment.getActivity(), null, false);
	}
}
