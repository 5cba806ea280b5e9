/*
 * Focuses the album title field and forces the soft keyboard up for it; showSoftInput acts on a
 * view that has focus, which is why requestFocus is called first.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final CreateAlbumActivity activity;

    ShowKeyboardRunnable(CreateAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.titleEdit.requestFocus();
        activity.titleEdit.setFocusable(true);
        InputMethodManager inputManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.titleEdit, InputMethodManager.SHOW_FORCED);
    }
}
