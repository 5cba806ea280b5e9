/*
 * Runs on the UI thread and builds and shows a QQAuthDialog for the holder's listener. The
 * listener is read from the holder when the runnable runs, not when it is created.
 */
package com.valtatix.tubar.manager.task;

import android.app.Activity;

import com.valtatix.tubar.sdk.qq.QQAuthDialog;

class ShowDialogRunnable implements Runnable {
    private final Activity activity;
    final ShareDialogHolder holder;

    ShowDialogRunnable(ShareDialogHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void run() {
        new QQAuthDialog(activity, holder.dialogHost).show();
    }
}
