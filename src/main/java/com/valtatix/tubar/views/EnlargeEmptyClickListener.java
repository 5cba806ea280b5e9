/*
 * Click handler for the enlarge screen whose onClick is empty, so a click on its view starts no
 * action.
 */
package com.valtatix.tubar.views;

import android.view.View;

class EnlargeEmptyClickListener implements View.OnClickListener {
    final EnlargeActivity activity;

    EnlargeEmptyClickListener(EnlargeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
	}
}
