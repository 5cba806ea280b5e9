/*
 * Receives the album upload's callbacks and turns each into UI work: the loading dialog is always
 * dismissed through a runnable posted to the activity's handler, while toasts are shown directly
 * from the callback. Start and cancel also toast a start or error message, and onBarSelected marks
 * success by hiding the keyboard, toasting and then finishing the screen.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.ShareCallback;
import com.valtatix.tubar.model.AdDetail;

class AlbumCreateListener implements ShareCallback {
    final CreateAlbumSubmitListener parent;

    AlbumCreateListener(CreateAlbumSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onShareStart() {
        parent.activity.handler.post(new AlbumCreateDismissRunnable(this));
        TuBarApp.getInstance().showToastResWithIcon(R.string.toast_category_create_start_text, R.drawable.alert_time);
    }

    @Override
    public void onShareDone() {
        parent.activity.handler.post(new AlbumCreateCancelRunnable(this));
    }

    @Override
    public void onShareCancel() {
        parent.activity.handler.post(new AlbumCreateErrorRunnable(this));
        TuBarApp.getInstance().showToastResWithIcon(R.string.toast_category_create_error_text, R.drawable.error_cross);
    }

    @Override
    public void onBarSelected(AdDetail data) {
        // getCurrentFocus can be null, and then there is no window token to pass, so the keyboard
        // step is skipped.
        if (parent.activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) parent.activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(parent.activity.getCurrentFocus().getWindowToken(),
                    0);
        }
        TuBarApp.getInstance().showToastResWithIcon(R.string.toast_category_create_success, R.drawable.complete_confirm);
        // The success runnable dismisses the dialog and then finishes the activity, both on the
        // handler's thread.
        parent.activity.handler.post(new AlbumCreateSuccessRunnable(this));
    }
}
