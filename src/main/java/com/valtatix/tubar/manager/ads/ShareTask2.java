/*
 * Shares a feed item to the chosen platforms on its own thread, then reports the share to the
 * app's API. The headline goes through WeiboApi.shortenUrl once. For QQ Weibo or WeChat, the
 * cached picture is used, or the picture is downloaded to a temporary file first. WeChat gets a
 * thumbnail from BitmapLoader and QQ Weibo gets the picture file, while Sina Weibo and QQ Shuoshuo
 * receive the picture URL. Each platform's outcome goes to its own callback method, and the Sina
 * status id is sent with the final statistic.
 */
package com.valtatix.tubar.manager.ads;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.ToggleStateCallback;
import com.valtatix.tubar.model.AdSourceType;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.sdk.qq.QQApi;
import com.valtatix.tubar.sdk.qq.QQSession;
import com.valtatix.tubar.sdk.qq.QQToken;
import com.valtatix.tubar.sdk.sina.WeiboApi;
import com.valtatix.tubar.sdk.wechat.WeChatShare;
import com.valtatix.tubar.util.DeviceUtil;
import com.valtatix.tubar.util.FileDownloader;
import com.valtatix.tubar.util.ShareTextBuilder;

import java.io.File;
import java.util.ArrayList;

class ShareTask2 extends Thread {
	
	final BitmapLoader owner;

	private final FeedItem content;

	/**
	 * When true, QQ Weibo, Sina and Shuoshuo get the text unchanged; otherwise a builder adds the
	 * short URL, picked by whether geoInfo is null. WeChat always uses pickShareTitle.
	 */
	private final boolean rawText;

	private final ArrayList platforms;

	private final String text;
	
	private final ToggleStateCallback callback;

	ShareTask2(BitmapLoader owner, FeedItem content, ArrayList platforms,
			String text, boolean rawText,  ToggleStateCallback callback) {
		super();
		this.owner = owner;
		this.content = content;
		this.platforms = platforms;
		this.text = text;
		this.rawText = rawText;
		this.callback = callback;

	}

	@Override
	public void run() {
		WeiboApi weiboApi = WeiboApi.getInstance(owner.context);
		String shortUrl = weiboApi.shortenUrl(content.headline);

		if (platforms.contains(AdSourceType.QQ_WEIBO)
				|| platforms.contains(AdSourceType.WX)
				|| platforms.contains(AdSourceType.WXFRIENDS)) {
			try {
				String fileName = DeviceUtil .getCacheFileName(content.picUrl);
				String external = Environment.getExternalStorageDirectory()
						.getPath();
				String directory = new File(external, "/Brother/CACHE/")
						.getPath();

				// Looks in the same cache folder that CacheCleanTask empties.
				File target = new File(directory, fileName);
				Log.e("ad", "target   ==    " + target.exists());

				Log.e("ad", "target   ==    " + target.getAbsolutePath());

				// Picture not in the cache: download it to a temporary share file
				if (!target.exists()) {
					target = new File(external, "/Brother/SHARE_TEMP/");
					if (!target.exists())
						target.mkdir();
					// A millisecond timestamp gives each share its own temp file name.
					target = new File(target, "TEMP_SHARE"
							+ System.currentTimeMillis());
					FileDownloader loader = new FileDownloader(null);
					loader.download(target, content.picUrl);
				}

				if (platforms.contains(AdSourceType.WX)
						|| platforms.contains(AdSourceType.WXFRIENDS)) {
					Bitmap thumb = null;
					// loadThumbnail returns null when target does not exist, so the WeChat share
					// then gets a null thumbnail.
					thumb = owner.loadThumbnail(target);
					String wxContent = ShareTextBuilder .pickShareTitle(text, content.userName, shortUrl);
					if (platforms.contains(AdSourceType.WX)) {
						WeChatShare.getInstance(owner.context)
								.shareWebpageToTimeline(wxContent, "",
										content.headline,
										thumb);
					}
					if (platforms.contains(AdSourceType.WXFRIENDS)) {
						WeChatShare.getInstance(owner.context)
								.shareWebpageToSession(wxContent, "",
										content.headline,
										thumb);
					}
				}

				if (platforms.contains(AdSourceType.QQ_WEIBO)) {
					String qqContent = text;
					QQApi qApi = new QQApi(owner.context);
					// Empty branch: raw text keeps qqContent equal to text.
					if (rawText) {

					} else if (content.geoInfo == null) {
						qqContent = ShareTextBuilder .buildEnglishShareText(text, shortUrl);
					} else {
						qqContent = ShareTextBuilder .buildVoiceShareTextSpaced(text, shortUrl);
					}
					// A QQ Weibo failure reports onSelected(false) and does not stop the Sina and
					// Shuoshuo steps.
					try {
						QQToken token = QQSession.getInstance(owner.context).getToken();
						boolean result = qApi.postPicture(token, qqContent,
								target, "image/jpeg");
						if (callback != null)
							callback.onSelected(result);
					} catch (Exception e) {
						e.printStackTrace();
						if (callback != null)
							callback.onSelected(false);
					}
				}

			} catch (Exception e) {
				// An exception earlier in this block skips WeChat and QQ Weibo without any
				// callback; the Sina and Shuoshuo steps still run.
				e.printStackTrace();
			}
		}
		String statusId = "";
		if (platforms.contains(AdSourceType.SINA_WEIBO)) {

			String sinaContent = text;
			if (rawText) {

			} else if (content.geoInfo == null) {
				sinaContent = ShareTextBuilder .buildPictureShareText(text, shortUrl);
			} else {
				sinaContent = ShareTextBuilder .buildVoiceShareText(text, shortUrl);
			}
			// Sina success means a non-empty status id, which is kept for the statistic call
			// below.
			statusId = weiboApi.uploadStatusWithUrl(sinaContent, content.picUrl);
			if (callback != null) {
				if(!TextUtils.isEmpty(statusId)){
					callback.onEnabled(true);
				}else{
					callback.onEnabled(false);
				}
			}
		}

		if (platforms.contains(AdSourceType.QQ_SHUOSHUO)) {
			QQApi qApi = new QQApi(owner.context);
			try {
				String qqContent = text;
				if (rawText) {

				} else if (content.geoInfo == null) {
					qqContent = ShareTextBuilder.buildPictureShareTextNoAt(text, shortUrl);
				} else {
					qqContent = ShareTextBuilder.buildVoiceShareTextNoAt(text, shortUrl);
				}
				QQToken token = QQSession.getInstance(owner.context).getToken();
				boolean result = qApi.shareFeed(token, content.picUrl,
						content.headline, content.userName, qqContent);
				if (callback != null)
					callback.onChecked(result);
			} catch (Exception e) {
				e.printStackTrace();
				if (callback != null)
					callback.onChecked(false);
			}
		}

		// Runs whatever the platforms returned; statusId stays empty when Sina was not chosen or
		// returned nothing, and errors are only printed.
		try {
			ApiClient.getInstance(owner.context).sharePicture(statusId,
					content.sourceRef.sourceId, "share");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
