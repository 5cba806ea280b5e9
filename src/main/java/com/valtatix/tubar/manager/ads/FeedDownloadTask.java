/*
 * Background thread that starts an offline run for one feed. It marks offline data as present,
 * clears the cancel flag, shows the preparing notification and wipes earlier offline pictures. It
 * then fetches up to limit picture entries for the feed's target and passes them to
 * OfflineManager.downloadItems.
 */
package com.valtatix.tubar.manager.ads;

import android.content.Context;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.model.AdDetail;

import java.util.ArrayList;

class FeedDownloadTask extends Thread {
	final OfflineManager owner;
	private final Context context;
	private final AdDetail feed;
	private final int limit;
	
	FeedDownloadTask(OfflineManager owner, Context context, AdDetail feed, int limit) {
		this.owner = owner;
		this.context = context;
		this.feed = feed;
		this.limit = limit;
	}
	
	public void run() {
			ManagerRegistry.getAdManager(context).setHasOffline(true);
	  		// Cancelled must be false before downloadItems runs, otherwise that method returns at
	  		// once and nothing is saved.
	  		this.owner.cancelled = false;
			this.owner.showPreparingNotification(context);
	  		this.owner.resetOffline(context, false);
	  		this.owner.running = true;
	  		ArrayList items = new ArrayList();
	  		try {
				ArrayList pictures = ApiClient.getInstance(context).getBarPictures(feed.target.value, null, null, limit).entries;
	    		if ((pictures != null) && (pictures.size() > 0)) {
	    			items.addAll(pictures);
	    		}
			} catch (Exception e) {
				e.printStackTrace();
		  		// After a failed fetch, listeners are told here, and downloadItems still runs with
		  		// the empty list. That cancels the notifications and notifies the listeners a
		  		// second time.
		  		this.owner.notifyListeners();
			}
	  		this.owner.downloadItems(context, items);
	  	}
}
