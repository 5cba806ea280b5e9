/*
 * Thread that shows ShareDialogHolder's dialog on the given Activity with a ShareAuthListener.
 * That listener leads to ShareAuthThread on success and to onShown on cancel.
 */
package com.valtatix.tubar.manager.ads;

import android.app.Activity;

import com.valtatix.tubar.manager.callback.VisibilityCallback;
import com.valtatix.tubar.manager.task.ShareDialogHolder;

class ShareThread extends Thread {
	private final Activity activity;
	private final VisibilityCallback callback;

	final ShareManager shareManager;

	ShareThread(ShareManager shareManager, Activity activity, VisibilityCallback callback) {
		this.shareManager = shareManager;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void run() {
		ShareAuthListener listener = new ShareAuthListener(this, callback);
		ShareDialogHolder holder = new ShareDialogHolder(listener);
		holder.showShareDialog(activity);
	}
}
