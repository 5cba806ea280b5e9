/*
 * Runnable that asks ApiClient to delete one comment using the device token and comment id. It
 * then reports to the optional listener: onRefresh when the call returns true, onRefreshDone when
 * it returns false or throws.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.RefreshCallback;

class LoginTask implements Runnable {
	final TaskDispatcher owner;
	private final String deviceToken;
	private final String commentId;
	private final RefreshCallback listener;
	
	LoginTask(TaskDispatcher owner, String deviceToken, String commentId, RefreshCallback listener) {
		this.owner = owner;
		this.deviceToken = deviceToken;
		this.commentId = commentId;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			boolean rst = ApiClient.getInstance(this.owner.context).deleteComment(this.deviceToken, this.commentId);
			if (rst) {
				if (listener != null) listener.onRefresh();
			} else {
				if (listener != null) listener.onRefreshDone();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An exception ends the same way as a false result, so the listener gets exactly one
			// callback either way.
			if (listener != null) listener.onRefreshDone();
		}
	}
}
