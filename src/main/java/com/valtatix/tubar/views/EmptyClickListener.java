/*
 * Click handler that ignores clicks; it holds the MoreFragment it was built with.
 */
package com.valtatix.tubar.views;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {

	}

	final MoreFragment fragment;

	EmptyClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}
}
