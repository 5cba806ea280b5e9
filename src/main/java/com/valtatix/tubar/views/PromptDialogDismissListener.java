/*
 * Negative-button handler for PromptDialog that dismisses the dialog and does nothing else.
 */
package com.valtatix.tubar.views;

import android.view.View;

class PromptDialogDismissListener implements View.OnClickListener {
    final PromptDialog dialog;

    PromptDialogDismissListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
