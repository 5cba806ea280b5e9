/*
 * Click handler that starts OfflineActivity from the OfflineDialog and then finishes the dialog.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ConfirmOfflineClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // The dialog is passed as the launching context, so it is finished only after the start
        // call.
        OfflineActivity.start(dialog);
        dialog.finish();
    }

    final OfflineDialog dialog;

    ConfirmOfflineClickListener(OfflineDialog dialog) {
        this.dialog = dialog;
    }
}
