/*
 * Posted when cache clearing succeeds. It hides the progress dialog if it is showing, then shows a
 * success toast with a success icon.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class CacheClearSuccessRunnable implements Runnable {

    @Override
    public void run() {
        // The null and isShowing checks leave the dialog alone when it was never created or is
        // already hidden.
        if (parent.fragment.progressDialog != null && parent.fragment.progressDialog.isShowing()) {
            parent.fragment.progressDialog.dismiss();
        }
        TuBarApp.getInstance().showToastResWithIcon(R.string.clear_cache_success, R.drawable.toast_success);
    }

    final CacheClearListener parent;

    CacheClearSuccessRunnable(CacheClearListener parent) {
        this.parent = parent;
    }
}
