/*
 * Turns server JSON objects into app model objects: host and mirror lists, feed items, bars, topic
 * entries, ads and banners. Most reads go through opt* getters, so a missing key yields "", 0,
 * false or NaN instead of an exception. String-to-number conversions are where malformed input
 * throws. parseBarSummary reuses parseBar and parseFeed reuses parseBarBrief; the class has no
 * fields, so one instance can serve any number of calls.
 */
package com.valtatix.tubar.manager.api;

import android.text.TextUtils;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.model.ActionTarget;
import com.valtatix.tubar.model.AdDetail;
import com.valtatix.tubar.model.AdItem;
import com.valtatix.tubar.model.AdRecord;
import com.valtatix.tubar.model.AdSourceRef;
import com.valtatix.tubar.model.AdSourceType;
import com.valtatix.tubar.model.Album;
import com.valtatix.tubar.model.AudioInfo;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.model.TopicsInfo;
import com.valtatix.tubar.model.UserInfo;
import com.valtatix.tubar.sdk.sina.model.HostMirror;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {


	public AdDetail parseBarSummary(JSONObject barJson) {
		       // Type 2 is the only barType that parseBar fills in.
		       return parseBar(barJson, 2);
	}

	/**
	 * Adds the main host of hostJson and every mirror of mirrorsJson to hosts, skipping any that
	 * HostMirror equality already finds in the list. hostJson must hold a "main" object, or the
	 * reads below throw.
	 */
	public void addMainAndMirrors(int hostId, JSONObject hostJson,
			JSONObject mirrorsJson, ArrayList<HostMirror> hosts)
			throws JSONException {
		HostMirror mainHost = new HostMirror();
		JSONObject mainJson = hostJson.optJSONObject("main");

		// The main host starts out selected, with a fixed priority of 1.
		mainHost.hostId = hostId;
		mainHost.main = true;
		mainHost.selected = true;
		mainHost.urlPrefix = mainJson.optString("url_prefix");
		mainHost.realHost = mainJson.optString("real_host");
		mainHost.socketTimeout = mainJson.optInt("socket_timeout");
		mainHost.priority = 1;

		if (!hosts.contains(mainHost))
			hosts.add(mainHost);

		// If "mirrors" is absent or empty, only the main host is added.
		JSONArray mirrorAry = mirrorsJson.optJSONArray("mirrors");

		if (mirrorAry != null && mirrorAry.length() > 0) {
			for (int i = 0; i < mirrorAry.length(); i++) {
				// getJSONObject throws JSONException when an entry is not an object, which leaves
				// hosts holding the entries added so far.
				JSONObject mirrorJson = mirrorAry.getJSONObject(i);

				HostMirror host = new HostMirror();
				host.hostId = hostId;
				host.main = false;
				host.selected = false;
				host.urlPrefix = mirrorJson.optString("url_prefix");
				host.realHost = mirrorJson.optString("real_host");
				host.socketTimeout = mirrorJson.optInt("socket_timeout");
				// The fractional priority is scaled to an int and truncated, so 0.755 becomes 75;
				// a missing priority comes back from optDouble as NaN, which casts to 0.
				host.priority = (int) (mirrorJson.optDouble("priority") * 100);

				if (!hosts.contains(host))
					hosts.add(host);
			}
		}

	}

	/**
	 * Same as addMainAndMirrors but adds only the mirrors of mirrorsJson; selected is left at its
	 * default.
	 */
	public void addMirrors(int hostId, JSONObject hostJson,
			JSONObject mirrorsJson, ArrayList<HostMirror> hosts)
			throws JSONException {
		HostMirror host1 = new HostMirror();

		JSONArray mirrorAry = mirrorsJson.optJSONArray("mirrors");

		if (mirrorAry != null && mirrorAry.length() > 0) {
			for (int i = 0; i < mirrorAry.length(); i++) {
				JSONObject mirrorJson = mirrorAry.getJSONObject(i);

				HostMirror host = new HostMirror();
				host.hostId = hostId;
				host.main = false;
				host.urlPrefix = mirrorJson.optString("url_prefix");
				host.realHost = mirrorJson.optString("real_host");
				host.socketTimeout = mirrorJson.optInt("socket_timeout");
				// The same scaling as in addMainAndMirrors applies, so a priority of 0.5 gives 50.
				host.priority = (int) (mirrorJson.optDouble("priority") * 100);

				if (!hosts.contains(host))
					hosts.add(host);
			}
		}

	}
	
	public UserInfo parseUser(JSONObject user) {
		// The user object sits nested under "user" and is tagged as BUILTIN.
		return UserInfo.fromJson(user.optJSONObject("user"),
				AdSourceType.BUILTIN);
	}

	public AdDetail parseBarBrief(JSONObject bar) {
		 AdDetail action = null;

		// A null input gives a null result, and parseFeed passes that null on when a collect_bars
		// entry is not an object.
		if (bar != null) {
			action = new AdDetail();
			action.body = bar.optString("bar_profile_image");
			action.headline = bar.optString("bar_name");
			action.target = new ActionTarget();
			// Mode 2 is the same mode that parseBar and parseActionItem set for bar targets.
			action.target.mode = 2;
			action.target.value = bar.optString("bar_id");
		}

		return action;
	}

	public FeedItem parseFeed(final JSONObject weiboJson) {
		final FeedItem feed = new FeedItem();
		feed.userName = weiboJson.optString("content");
		feed.weiboId = weiboJson.optString("third_picture_id");
		// summary keeps the whole input JSON as text.
		feed.summary = weiboJson.toString();
		final String videoURL = weiboJson.optString("video_url");
		// A non-empty video_url yields an Album holding the URL and its source, and sets level to
		// 2.
		if (!TextUtils.isEmpty(videoURL)) {
			final Album video = new Album();
			video.title = videoURL;
			video.description = weiboJson.optString("video_source");
			feed.detailBlock = video;
			feed.level = 2;
		}

		final JSONObject pictures = weiboJson.optJSONObject("pictures");
		// Each of the four picture sizes maps its url, height and width into its own trio of feed
		// fields; a missing size leaves its fields untouched.
		if (pictures != null) {
			JSONObject picJson = pictures.optJSONObject("thumbnail_pic");
			if (picJson != null) {
				feed.text = picJson.optString("picture_url");
				feed.repostCount = picJson.optInt("height");
				feed.replyCount = picJson.optInt("width");
			}
			picJson = pictures.optJSONObject("original_pic");
			if (picJson != null) {
				feed.picUrl = picJson.optString("picture_url");
				feed.shareCount = picJson.optInt("height");
				feed.viewCount = picJson.optInt("width");
			}

			picJson = pictures.optJSONObject("bmiddle_pic");
			if (picJson != null) {
				feed.avatarUrl = picJson.optString("picture_url");
				feed.favoriteCount = picJson.optInt("height");
				feed.commentsCount = picJson.optInt("width");
			}

			picJson = pictures.optJSONObject("compress_pic");
			if (picJson != null) {
				feed.fullText = picJson.optString("picture_url");
				feed.score = picJson.optInt("height");
				feed.likeCount = picJson.optInt("width");
			}
		}

		final AdSourceRef sourceReference = new AdSourceRef();
		sourceReference.sourceType = AdSourceType.BUILTIN;
		// The source reference takes the item's "_id" and is always BUILTIN.
		sourceReference.sourceId = weiboJson.optString("_id");
		feed.sourceRef = sourceReference;
		feed.rawId = weiboJson.optString("created_at");
		feed.place = weiboJson.optString("third_user_screen_name");
		feed.rank = weiboJson.optInt("like_count");
		feed.liked = weiboJson.optBoolean("is_like");
		feed.region = weiboJson.optString("favorited_picture_id");

		final String audioMp3 = weiboJson.optString("audio_mp3");
		feed.height = weiboJson.optInt("comment_count");
		feed.width = weiboJson.optInt("browse_count");
		feed.pageIndex = weiboJson.optInt("play_count");
		feed.depth = weiboJson.optInt("vplay_count");
		// Audio is attached only when audio_mp3 is non-empty.
		if (!TextUtils.isEmpty(audioMp3)) {
			
			final String durationString = weiboJson.optString("duration");
			int duration = 0;
			if(!TextUtils.isEmpty(durationString))
			{
				// duration must be a plain integer string: "95" gives 95, while "95.5" throws
				// NumberFormatException; a missing or empty value leaves it at 0.
				duration = Integer.valueOf(durationString);
			}
			AudioInfo audio = new AudioInfo();
			audio.url = audioMp3;
			audio.duration = duration;
			feed.geoInfo = audio;
		}
		feed.headline = weiboJson.optString("middle_page");

		final JSONObject userJson = weiboJson.optJSONObject("user");
		if (userJson != null) {
			feed.author = new UserInfo();
			feed.author.avatarUrl = userJson.optString("user_profile_image");
			feed.author.screenName = userJson.optString("user_screen_name");
			feed.author.platform = AdSourceType.BUILTIN;
			feed.author.uid = userJson.optString("user_id");

		}

		final JSONObject bar = weiboJson.optJSONObject("bar");
		// Unlike parseBarBrief, this target's mode is not set here and its value comes from
		// bar_id; icon holds the posting user's id when a user object is present.
		if (bar != null) {
			feed.detail = new AdDetail();
			feed.detail.body = bar.optString("bar_profile_image");
			feed.detail.headline = bar.optString("bar_name");
			feed.detail.target = new ActionTarget();
			feed.detail.target.value = bar.optString("bar_id");
			if (userJson != null) {
				feed.detail.icon = userJson.optString("user_id");
			}
		}

		final JSONObject collectBarsJson = weiboJson
				.optJSONObject("collect_bars");
		if (collectBarsJson != null) {
			// slot takes the reported total, which need not match the number of entries in bars.
			feed.slot = collectBarsJson.optInt("total");
			feed.tags = new ArrayList<AdDetail>();
			if (collectBarsJson != null) {
				final JSONArray collectBars = collectBarsJson
						.optJSONArray("bars");
				if (collectBars != null) {
					final int barCount = collectBars.length();

					for (int i = 0; i < barCount; i++) {
						// optJSONObject returns null for a non-object entry, so parseBarBrief
						// returns null and a null is added to tags.
						final JSONObject tagJson = collectBars.optJSONObject(i);
						final AdDetail tag = parseBarBrief(tagJson);	
						feed.tags.add(tag);
					}
				}
			}
		}

		return feed;
	}

	public TopicsInfo parseActionItem(JSONObject actionItem) {
		TopicsInfo topic = new TopicsInfo();
		// The action is matched case-insensitively: tubar 0, enlarge 1, web 2, download 3; any
		// other value, including a missing key read as "", is not assigned by this method.
		String action = actionItem.optString("action");
		if(action.equalsIgnoreCase("tubar")){
			topic.action = 0;
		}else{
			if(action.equalsIgnoreCase("enlarge")){
				topic.action = 1;
			}else{
				if(action.equalsIgnoreCase("web")){
					topic.action = 2;
				}else{
					if(action.equalsIgnoreCase("download")){
						topic.action = 3;
					}
				}
				
			}
		}
		topic.sort = actionItem.optInt("sort");
		JSONObject target = actionItem.optJSONObject("target");
		if(target!=null){
			// Codes 0 and 1 build a bar-style album target from tubar_id; codes 2 and 3 keep only
			// the target URL.
			switch(topic.action){
			case 0:
			case 1:
				topic.actionAlbum = new AdDetail();
				String albumId = target.optString("tubar_id");
				topic.actionAlbum.headline = target.optString("tubar_name");
				topic.actionAlbum.target = new ActionTarget();
				topic.actionAlbum.target.mode = 2;
				topic.actionAlbum.target.value = albumId;
				break;
			case 2:
			case 3:
				topic.actionWeb = target.optString("url");
				break;			
			}					
		}
		topic.coverPicUrl = actionItem.optString("cover_pic_url");
		String date = actionItem.optString("date");
		if(!TextUtils.isEmpty(date)){
			// The date is expected as three dash-separated numbers, and month and day below 10 are
			// zero-padded, so "7" becomes "07" and "12" stays "12"; fewer than three parts throw
			// ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
			String[] split = date.split("-");
			topic.year = split[0];
			topic.month = Integer.parseInt(split[1])<10?"0"+Integer.parseInt(split[1]):split[1];
			topic.day = Integer.parseInt(split[2])<10?"0"+Integer.parseInt(split[2]):split[2];
		}
		topic.browseCount = actionItem.optInt("browse_count");
		

		return topic;
	}
	
	public AdItem parseAd(JSONObject adItem) {
		AdItem item = new AdItem();
		String action = adItem.optString("action");
		// Only "download" sets kind; other actions leave it at its default.
		if(action.equalsIgnoreCase("download")){
			item.kind = 0;
		}
		item.name = adItem.optString("pic_url");
		item.subtitle = adItem.optString("action_url");
		item.link = adItem.optString("start_time");
		item.description = adItem.optString("end_time");
		// rank counts the inclusive span between the numeric start and end values, so start 5 and
		// end 9 give 5; both must parse as ints, and a missing value read as "" throws
		// NumberFormatException.
		item.rank = Integer.parseInt(item.description)-Integer.parseInt(item.link)+1;
		item.clicks = 0;
		item.imageUrl = adItem.optString("button_text");
		// display_seq is scaled by 100 and truncated, so 1.25 gives 125; a missing value is NaN,
		// which casts to 0.
		item.priority = (int) (adItem.optDouble("display_seq") * 100);
		item.locked=adItem.optBoolean("isrepeat");
		item.extra=adItem.optString("title");
		item.tag=adItem.optString("discription");
		item.brand = adItem.optString("platform");
		item.version = adItem.optString("_id");
		return item;
	}


	/**
	 * Returns null for a null barJson. For any barType other than 2, it returns an empty AdDetail.
	 */
	public AdDetail parseBar(final JSONObject barJson, int barType) {
		AdDetail bar = null;
		if (barJson != null) {
			bar = new AdDetail();
			// Every other barType leaves the new AdDetail unfilled.
			switch (barType) {
			case 2:

				bar.body = barJson.optString("bar_profile_image");
				bar.duration = barJson.optInt("subscribe_count");
				bar.headline = barJson.optString("bar_name");				
				bar.showBanner = barJson.optBoolean("is_subscribed");
				bar.layout = barJson.optInt("picture_count");
				bar.deepLink = barJson.optString("bar_short_desc");
				bar.closable = barJson.optBoolean("is_auto_capture");
				bar.target = new ActionTarget();
				bar.target.mode = 2;
				// The target here uses "_id", whereas parseBarBrief uses "bar_id".
				bar.target.value = barJson.optString("_id");
				bar.shareUrl = barJson.optString("subscribe_id");				
				bar.source = barJson.optString("bar_type");
				bar.version = barJson.optInt("status");
				
				String platform = barJson.optString("platform");
				// brand is set only for "sina" or "qq"; any other platform leaves it at its
				// default.
				if("sina".equals(platform))
				{
					bar.brand = "sina";
				}
				else if("qq".equals(platform))
				{
					bar.brand = "qq";
				}
				JSONObject userJson = barJson.optJSONObject("user");
				if(userJson!= null)
				{
					// icon holds the owning user's id.
					bar.icon = userJson.optString("user_id");
				}
				
				break;
			default:
				break;
			}
		}

		return bar;
	}

	public AdRecord parseBanner(final JSONObject bannerJson, int bannerCategory) {
		// bannerJson must be non-null; the category comes from the caller and is not read from the
		// JSON.
		AdRecord banner = new AdRecord();

		banner.action = bannerJson.optString("action");
		banner.actionUrl = bannerJson.optString("action_url");
		banner.adId = bannerJson.optString("_id");
		banner.adType = bannerCategory;
		banner.buttonText = bannerJson.optString("button_text");
		banner.endTime = bannerJson.optString("end_time");
		banner.picType = bannerJson.optString("picture_ext");
		banner.startTime = bannerJson.optString("start_time");
		banner.title = bannerJson.optString("title");
		banner.weight = bannerJson.optInt("weight");
		banner.duration = bannerJson.optInt("duration");
		
		String urlStr = "";
		
		JSONObject picsJo = bannerJson.optJSONObject("pictures");
		if(picsJo != null)
		{
			// The picture variant is looked up by the key in AppConfig.screenSizeText.
			urlStr = picsJo.optString(AppConfig.screenSizeText);
		}
		
		// The generic "picture" URL is used when there is no pictures object or no entry for this
		// screen size.
		banner.picUrl = urlStr == null||TextUtils.isEmpty(urlStr)?bannerJson.optString("picture"):urlStr;

		return banner;
	}
}
