/*
 * Posted by UploadStatusCallbackImpl on a play error, it shows the upload_error toast using the
 * application context of the adapter's activity.
 */
package com.valtatix.tubar.views;

import android.widget.Toast;

import com.valtatix.tubar.R;

class UploadErrorToastRunnable implements Runnable {
    final UploadStatusCallbackImpl callback;

    UploadErrorToastRunnable(UploadStatusCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.adapter.activity.getApplicationContext(), R.string.upload_error, Toast.LENGTH_SHORT).show();
    }
}
