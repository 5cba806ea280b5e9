/*
 * Runs on the fragment's handler when cache clearing fails. It hides the progress dialog if it is
 * up, then shows an error toast.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

class CacheClearErrorRunnable implements Runnable {

    @Override
    public void run() {
        if (parent.fragment.progressDialog != null && parent.fragment.progressDialog.isShowing()) {
            parent.fragment.progressDialog.dismiss();
        }
        // The toast is shown even when there was no dialog to dismiss.
        TuBarApp.getInstance().showToastResWithIcon(R.string.clear_cache_error, R.drawable.toast_error);
    }

    final CacheClearListener parent;

    CacheClearErrorRunnable(CacheClearListener parent) {
        this.parent = parent;
    }
}
