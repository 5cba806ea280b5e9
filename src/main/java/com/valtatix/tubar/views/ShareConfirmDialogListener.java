package com.valtatix.tubar.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Positive button of the share chooser's "WeChat is not installed" dialog: closes the dialog and
 * opens the app market page of WeChat (package com.tencent.mm) so the user can install it.
 */
class ShareConfirmDialogListener implements View.OnClickListener {

    final ShareChooseFragment fragment;

    ShareConfirmDialogListener(ShareChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.confirmDialog.dismiss();
        // Without a market app nothing opens; the exception is printed and swallowed.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mm"));
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
