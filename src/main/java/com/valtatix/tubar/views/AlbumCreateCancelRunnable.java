/*
 * Runnable posted to the album screen's handler by AlbumCreateListener.onShareDone; it only
 * dismisses that screen's loading dialog.
 */
package com.valtatix.tubar.views;

class AlbumCreateCancelRunnable implements Runnable {
    final AlbumCreateListener listener;

    AlbumCreateCancelRunnable(AlbumCreateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.parent.activity.loadingDialog.dismiss();
    }
}
