/*
 * Thread that passes one account's source type, open id, access token and profile to
 * LoginTask.login with ShareManager's Context, so the login call runs off the caller's thread. The
 * values are captured at construction and passed on unchanged.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.callback.VisibilityCallback;
import com.valtatix.tubar.manager.task.LoginTask;
import com.valtatix.tubar.model.AdSourceType;
import com.valtatix.tubar.sdk.sina.model.UserProfile;

class ShareSendThread extends Thread {
	private final AdSourceType sourceType;
	private final String openId;
	private final String accessToken;
	private final UserProfile profile;
	private final VisibilityCallback callback;

	final ShareManager shareManager;

	ShareSendThread(ShareManager shareManager, AdSourceType sourceType, String openId, String accessToken, UserProfile profile, VisibilityCallback callback) {
		this.shareManager = shareManager;
		this.sourceType = sourceType;
		this.openId = openId;
		this.accessToken = accessToken;
		this.profile = profile;
		this.callback = callback;
	}

	@Override
	public void run() {
		new LoginTask(shareManager.context ,sourceType, openId, accessToken, profile, callback).login();
	}
}
