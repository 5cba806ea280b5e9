package com.valtatix.tubar.views;

import android.view.View;

 class DialogDismissListener implements View.OnClickListener {
	/**
	 * Dismisses without running the dialog's callback, unlike DialogConfirmListener.
	 */
	public void onClick(View v) {
		dialog.dismiss();
	}

	final ConfirmDialog2 dialog;

	DialogDismissListener(ConfirmDialog2 dialog) {
		this.dialog = dialog;
	}
}
