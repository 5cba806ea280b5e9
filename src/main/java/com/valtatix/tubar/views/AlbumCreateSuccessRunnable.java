/*
 * Runnable posted by AlbumCreateListener.onBarSelected; it dismisses the loading dialog first and
 * then finishes the album creation screen.
 */
package com.valtatix.tubar.views;

class AlbumCreateSuccessRunnable implements Runnable {
    final AlbumCreateListener listener;

    AlbumCreateSuccessRunnable(AlbumCreateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.parent.activity.loadingDialog.dismiss();
        listener.parent.activity.finish();
    }
}
