/*
 * Dismisses the update dialog when cancel is tapped; the update listener is not told.
 */
package com.valtatix.tubar.views;

import android.view.View;

class UpdateDialogCancelListener implements View.OnClickListener {
    final UpdateDialog dialog;

    UpdateDialogCancelListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
