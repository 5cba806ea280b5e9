/*
 * Background thread that starts an offline run from recommended feeds. After the usual reset
 * steps, it requests up to 10 feeds and splits limit evenly across the returned categories. It
 * then fetches that many pictures for each category, gathers them into one list and passes the
 * list to OfflineManager.downloadItems.
 */
package com.valtatix.tubar.manager.ads;

import android.content.Context;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.model.AdDetail;
import com.valtatix.tubar.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

class RecommendDownloadTask extends Thread {
	final OfflineManager owner;
	private final Context context;
	private final int limit;
	
	RecommendDownloadTask(OfflineManager owner, Context context, int limit) {
		this.owner = owner;
		this.context = context;
		this.limit = limit;
	}
	
	public void run() {
			ManagerRegistry.getAdManager(context).setHasOffline(true);
	  		this.owner.cancelled = false;
			this.owner.showPreparingNotification(context);
	  		this.owner.resetOffline(context, false);
	  		this.owner.running = true;
	  		ArrayList items = new ArrayList();
	  		try {
				// The map keys are the AdDetail categories; only the keys are used, never the
				// values.
				LinkedHashMap feeds = ApiClient.getInstance(context).getFeeds("", "", 10, DeviceUtil.getScreenResolution(context)).values;
	    		if ((feeds != null) && (feeds.size() > 0)) {
	    			Set categories = feeds.keySet();
	    			// Integer division drops the remainder. With limit 50 and 4 categories, each
	    			// category gets 12, so 48 pictures are requested. If limit is below the number
	    			// of categories, each category gets 0.
	    			int quote = limit / categories.size();
	    			
	    			for (Iterator it = categories.iterator(); it.hasNext();) {
	    				AdDetail category = (AdDetail)it.next();
	    				ArrayList pictures = ApiClient.getInstance(context).getBarPictures(category.target.value, null, null, quote).entries;
	    				if ((pictures != null) && (pictures.size() > 0)) {
	    					items.addAll(pictures);
	    				}
	    			}
	    			
	    		}
			} catch (Exception e) {
				e.printStackTrace();
		  		// A failure partway keeps the pictures already gathered, and downloadItems still
		  		// saves those.
		  		this.owner.notifyListeners();
			}
	  		this.owner.downloadItems(context, items);
	  	}
}
