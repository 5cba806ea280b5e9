/*
 * Positive-button handler for PromptDialog that forwards the click to the dialog's clickListener
 * when one is set, leaving the dialog open.
 */
package com.valtatix.tubar.views;

import android.view.View;

class PromptDialogActionListener implements View.OnClickListener {
    final PromptDialog dialog;

    PromptDialogActionListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.clickListener != null) {
            dialog.clickListener.onClick(v);
        }
    }
}
