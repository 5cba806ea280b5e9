/*
 * Negative-button handler for ConfirmDialog that dismisses the dialog and does nothing else.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ConfirmDialogDismissListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmDialogDismissListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
