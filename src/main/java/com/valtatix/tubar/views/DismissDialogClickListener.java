/*
 * Click handler that finishes the OfflineDialog it holds, closing it without starting any
 * download.
 */
package com.valtatix.tubar.views;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        dialog.finish();
    }

    final OfflineDialog dialog;

    DismissDialogClickListener(OfflineDialog dialog) {
        this.dialog = dialog;
    }
}
