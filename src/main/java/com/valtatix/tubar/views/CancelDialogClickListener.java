/*
 * Click handler that closes the OfflineDialog by finishing it and starts nothing else.
 */
package com.valtatix.tubar.views;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        dialog.finish();
    }

    final OfflineDialog dialog;

    CancelDialogClickListener(OfflineDialog dialog) {
        this.dialog = dialog;
    }
}
