/*
 * Thread that opens ShareDialogHolder's share dialog on the given Activity with a QqLoginListener.
 * A cancelled login ends in onPageError, and a successful one continues in QqLoginThread.
 */
package com.valtatix.tubar.manager.ads;

import android.app.Activity;

import com.valtatix.tubar.manager.callback.PageCallback;
import com.valtatix.tubar.manager.task.ShareDialogHolder;

class LoginThread extends Thread{
	private final Activity activity;
	private final PageCallback callback;

	final ShareManager shareManager;

	LoginThread(ShareManager shareManager, Activity activity,PageCallback callback) {
		this.shareManager = shareManager;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void run() {
		QqLoginListener listener = new QqLoginListener(this, callback);
		ShareDialogHolder dialogHolder = new ShareDialogHolder(listener);
		dialogHolder.showShareDialog(activity);
	}
}
