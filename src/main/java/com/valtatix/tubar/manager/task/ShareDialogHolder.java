/*
 * Shows a QQAuthDialog for the stored LoginListener by posting a ShowDialogRunnable to the
 * activity's UI thread, so callers may invoke it from any thread.
 */
package com.valtatix.tubar.manager.task;

import android.app.Activity;

import com.valtatix.tubar.sdk.qq.LoginListener;

public class ShareDialogHolder {
    LoginListener dialogHost;

    public ShareDialogHolder(LoginListener dialogHost) {
        this.dialogHost = dialogHost;
    }

    public void showShareDialog(Activity activity) {
        activity.runOnUiThread(new ShowDialogRunnable(this, activity));
    }
}
