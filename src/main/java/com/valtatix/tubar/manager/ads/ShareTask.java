/*
 * Runnable that comments on a picture through ApiClient, using the item's source id and type, and
 * reports onShow or onHide to the listener. It then tries Weibo on its own: it shortens the item's
 * headline through WeiboApi, and if a short URL comes back, it posts a new comment or replies to
 * one on the item's weiboId.
 */
package com.valtatix.tubar.manager.ads;

import android.text.TextUtils;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.StateCallback;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.sdk.sina.WeiboApi;
import com.valtatix.tubar.util.ShareTextBuilder;

class ShareTask implements Runnable {
	final TaskDispatcher owner;
	private final FeedItem item;
	private final StateCallback listener;
	private final String fileName;
	private final String saveDir;
	private final String shareText;
	
	ShareTask(TaskDispatcher owner, FeedItem item, String fileName,
			String saveDir, String shareText, StateCallback listener) {
		this.owner = owner;
		this.item = item;
		this.fileName = fileName;
		this.saveDir = saveDir;
		this.shareText = shareText;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			boolean rst = ApiClient.getInstance(this.owner.context).commentPicture(this.item.sourceRef.sourceId, this.item.sourceRef.sourceType, this.fileName, this.saveDir, this.shareText);
			if (rst) listener.onShow();
			else listener.onHide();
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from the API call is reported as onHide, the same as a false result.
			listener.onHide();
		}
		// The Weibo step runs whether or not the comment above succeeded.
		WeiboApi weiboApi = WeiboApi.getInstance(this.owner.context);
		String shortUrl = weiboApi.shortenUrl(this.item.headline);
		if (!TextUtils.isEmpty(shortUrl)) {
			String wbmsg = ShareTextBuilder.buildShareText(this.fileName, shortUrl);
			// An empty saveDir creates a new Weibo comment; otherwise saveDir is passed as the
			// comment to reply to.
			if (TextUtils.isEmpty(this.saveDir)) {
				weiboApi.createComment(wbmsg, this.item.weiboId, false);
			} else {
				weiboApi.replyComment(wbmsg, this.saveDir, this.item.weiboId);
			}
		}
	}
}
