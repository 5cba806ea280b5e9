/*
 * Click handler that closes the OfflineDialog it was built with by finishing it.
 */
package com.valtatix.tubar.views;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        dialog.finish();
    }

    final OfflineDialog dialog;

    CloseDialogClickListener(OfflineDialog dialog) {
        this.dialog = dialog;
    }
}
