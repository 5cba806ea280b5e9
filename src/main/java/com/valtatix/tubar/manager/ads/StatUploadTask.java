/*
 * Runnable that passes its data string to ApiClient.logout on whatever thread runs it. Any
 * exception is printed and swallowed, so the caller gets no result either way.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.api.ApiClient;

class StatUploadTask implements Runnable {
	private final String data;
	final ShareManager shareManager;

	StatUploadTask(ShareManager shareManager, String data) {
		this.shareManager = shareManager;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			ApiClient.getInstance(shareManager.context).logout(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
