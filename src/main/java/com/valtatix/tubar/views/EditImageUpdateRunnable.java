/*
 * Sets the bitmap delivered to EditImageCallback on its ImageView when run on the share edit
 * fragment's handler, which EditImageCallback posts it to.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

class EditImageUpdateRunnable implements Runnable {
    final EditImageCallback callback;
    private final ImageView view;
    private final Bitmap bitmap;

    EditImageUpdateRunnable(EditImageCallback callback, ImageView view, Bitmap bitmap) {
        this.callback = callback;
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        view.setImageBitmap(bitmap);
    }
}
