/*
 * Thread that runs LogoutTask.logout with ShareManager's Context and the given callback, so the
 * logout work stays off the calling thread.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.callback.VisibilityCallback;
import com.valtatix.tubar.manager.task.LogoutTask;

class ShareInfoThread extends Thread {
	private final VisibilityCallback callback;

	final ShareManager shareManager;

	ShareInfoThread(ShareManager shareManager, VisibilityCallback callback) {
		this.shareManager = shareManager;
		this.callback = callback;
	}

	@Override
	public void run() {
		new LogoutTask(shareManager.context, callback).logout();
	}
}
