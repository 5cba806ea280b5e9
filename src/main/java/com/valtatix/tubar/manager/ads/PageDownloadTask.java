/*
 * Background thread that starts an offline run from one timeline page. It marks offline data as
 * present, clears the cancel flag, shows the preparing notification and resets earlier offline
 * data. It then requests the timeline and hands the entries it gets to
 * OfflineManager.downloadItems.
 */
package com.valtatix.tubar.manager.ads;

import android.content.Context;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.util.DeviceUtil;

import java.util.ArrayList;

class PageDownloadTask extends Thread {
	final OfflineManager owner;
	private final Context context;
	private final String keyword;
	private final int pageSize;
	
	PageDownloadTask(OfflineManager owner, Context context, String keyword, int pageSize) {
		super();
		this.owner = owner;
		this.context = context;
		this.keyword = keyword;
		this.pageSize = pageSize;
	}
	
	public void run() {
			ManagerRegistry.getAdManager(context).setHasOffline(true);
	  		this.owner.cancelled = false;
			this.owner.showPreparingNotification(context);
	  		this.owner.resetOffline(context, false);
	  		this.owner.running = true;
	  		ArrayList items = new ArrayList();
	  		try {
				// The request passes keyword, two empty strings, pageSize and the device screen
				// resolution. A null or empty result leaves items empty, and downloadItems then
				// cancels the notifications.
				ArrayList targets = ApiClient.getInstance(context).getTimelineByCategory(keyword, "", "", pageSize, DeviceUtil.getScreenResolution(context));
	    		if ((targets != null) && (targets.size() > 0)) {
	    			items.addAll(targets);
	    		}
			} catch (Exception e) {
				e.printStackTrace();
		  		// After an error, listeners are notified here and again by downloadItems, which
		  		// still runs with the empty list.
		  		this.owner.notifyListeners();
			}
	  		this.owner.downloadItems(context, items);
	  	}
}
