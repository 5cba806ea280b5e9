/*
 * Positive-button handler for ConfirmDialog that forwards the click to the dialog's clickListener
 * when one is set; it does not dismiss the dialog itself.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ConfirmDialogActionListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmDialogActionListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.clickListener != null) {
            dialog.clickListener.onClick(v);
        }
    }
}
