/*
 * Posted by UploadStatusCallbackImpl when playback completes, it shows the upload_success toast
 * using the adapter activity's application context.
 */
package com.valtatix.tubar.views;

import android.widget.Toast;

import com.valtatix.tubar.R;

class UploadSuccessToastRunnable implements Runnable {
	final UploadStatusCallbackImpl callback;

	UploadSuccessToastRunnable(UploadStatusCallbackImpl callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		Toast.makeText(callback.adapter.activity.getApplicationContext(),
				R.string.upload_success, Toast.LENGTH_SHORT).show();
	}
}
