/*
 * Thread started by AdManager2.uploadStats. It reads all stored ad events, merges them into one
 * TaggedValue per ad, builds a JSON array by hand and sends it through
 * ApiClient.sendClientStatistics. Stored events are cleared only when that call returns true, so
 * after a failed upload they stay stored and are sent on the next run.
 */
package com.valtatix.tubar.manager.ads;

import android.content.Context;
import android.util.Log;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdEventRecord;
import com.valtatix.tubar.model.TaggedValue;

import java.util.ArrayList;

import org.json.JSONObject;

class AdStatsThread extends Thread {
	private final Context context;

	final AdManager2 adManager;

	AdStatsThread(AdManager2 adManager, Context context) {
		this.adManager = adManager;
		this.context = context;
	}
	@Override
	public void run() {
		ArrayList entries = new ArrayList();

		ArrayList statistics = CacheManager.init(context).getStatistics();

		for (Object st : statistics) {
			AdEventRecord item = (AdEventRecord) st;

			boolean contains = false;

			// Entries match on ad name and ad type, not on ad id. Click counts add to height and
			// show counts add to width, so here those two fields hold counters.
			for (Object te : entries) {
				TaggedValue entry = (TaggedValue) te;

				if (item.adName.equals(entry.value) && item.adType == entry.code) {
					if (item.eventName.equals("click_event")) {
						entry.height += item.count;
					} else if (item.eventName.equals("show_event")) {
						entry.width += item.count;
					}
					contains = true;
				}
			}
			if (!contains) {
				//build entity
				TaggedValue entry = new TaggedValue();
				// The id of the first event seen for a given name and type becomes the entry's id.
				entry.label = item.adId;
				entry.value = item.adName;
				entry.code = item.adType;

				if (item.eventName.equals("click_event")) {
					entry.height += item.count;
				} else if (item.eventName.equals("show_event")) {
					entry.width += item.count;
				}

				entries.add(entry);
			}
		}
		if (entries.size() > 0) {
			StringBuffer jsons = new StringBuffer();
			jsons.append("[");
			for (Object o : entries) {
				TaggedValue entry = (TaggedValue) o;

				jsons.append("{");
				// Codes other than 1 or 2 get no event field.
				if (entry.code == 1) {
					jsons.append("\"event\": \"ad_feed\",");
				} else if (entry.code == 2) {
					jsons.append("\"event\": \"ad_cover\",");
				}
				// JSONObject.quote escapes the strings and wraps them in quotes, while the counts
				// go in bare as numbers. For example, a cover ad with 2 clicks and 5 shows yields
				// {"event": "ad_cover","id": ...,"adName": ...,"click": 2,"show": 5}.
				jsons.append("\"id\": " + JSONObject.quote(entry.label) + ",");
				jsons.append("\"adName\": " + JSONObject.quote(entry.value) + ",");
				jsons.append("\"click\": " + entry.height + ",");
				jsons.append("\"show\": " + entry.width);
				jsons.append("},");
			}
			// Removes the comma after the last object. entries is non-empty here, so there is
			// always one to remove.
			jsons.deleteCharAt(jsons.length() - 1);
			jsons.append("]");
			Log.e("ad" , "josn    ==   " + jsons.toString());

			try {
				boolean result =  ApiClient.getInstance(context).sendClientStatistics(jsons.toString());

				Log.e("ad" , "result    ==   " + result);
				if(result) {
					CacheManager.init(context).clearStatistics();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
