/*
 * Runnable posted to the album screen's handler by AlbumCreateListener.onShareStart; it only
 * dismisses that screen's loading dialog.
 */
package com.valtatix.tubar.views;

class AlbumCreateDismissRunnable implements Runnable {
    final AlbumCreateListener listener;

    AlbumCreateDismissRunnable(AlbumCreateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.parent.activity.loadingDialog.dismiss();
    }
}
