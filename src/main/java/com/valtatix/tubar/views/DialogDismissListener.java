/*
 * Cancel button of a ClearCacheDialog: it dismisses the dialog without running its callback.
 */
package com.valtatix.tubar.views;

import android.view.View;

 class DialogDismissListener implements View.OnClickListener {
	public void onClick(View v) {
		dialog.dismiss();
	}

	final ClearCacheDialog dialog;

	DialogDismissListener(ClearCacheDialog dialog) {
		this.dialog = dialog;
	}
}
