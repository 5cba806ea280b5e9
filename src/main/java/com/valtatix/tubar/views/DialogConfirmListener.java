/*
 * Confirm button of a ClearCacheDialog: it closes the dialog, then runs the dialog's callback if
 * one was set.
 */
package com.valtatix.tubar.views;

import android.view.View;

 class DialogConfirmListener implements View.OnClickListener {
    public void onClick(View v) {
        dialog.dismiss();
        // With a null callback, confirming only closes the dialog.
        if (dialog.callback != null) {
            dialog.callback.onAction();
        }
    }

    final ClearCacheDialog dialog;

    DialogConfirmListener(ClearCacheDialog dialog) {
        this.dialog = dialog;
    }
}
