/*
 * Finishes GetPhotoActivity when the close view is tapped.
 */
package com.valtatix.tubar.views;

import android.view.View;

class GetPhotoCloseClickListener implements View.OnClickListener {
    final GetPhotoActivity activity;
    GetPhotoCloseClickListener(GetPhotoActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
