/*
 * Accepts the update by dismissing the dialog and then passing the stored update info to the
 * listener, skipping the call when either one is unset.
 */
package com.valtatix.tubar.views;

import android.view.View;

class UpdateDialogConfirmListener implements View.OnClickListener {
    final UpdateDialog dialog;

    UpdateDialogConfirmListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null && dialog.updateInfo != null) {
            dialog.listener.onUpdateResponse(dialog.updateInfo);
        }
    }
}
