/*
 * Runnable posted to the album screen's handler by AlbumCreateListener.onShareCancel; it only
 * dismisses that screen's loading dialog.
 */
package com.valtatix.tubar.views;

class AlbumCreateErrorRunnable implements Runnable {
    final AlbumCreateListener listener;

    AlbumCreateErrorRunnable(AlbumCreateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.parent.activity.loadingDialog.dismiss();
    }
}
