/*
 * Posted when cache clearing starts; it shows the fragment's progress dialog.
 */
package com.valtatix.tubar.views;

class CacheClearStartRunnable implements Runnable {
    @Override
    public void run() {
        // Checking isShowing keeps a repeated start from showing the dialog twice, and a null
        // dialog is skipped.
        if (parent.fragment.progressDialog != null && !parent.fragment.progressDialog.isShowing()) {
            parent.fragment.progressDialog.show();
        }
    }

    final CacheClearListener parent;

    CacheClearStartRunnable(CacheClearListener parent) {
        this.parent = parent;
    }
}
