/*
 * Background thread that starts an offline run from a keyword search. It resets earlier offline
 * data, asks getFeedsByCategory for up to 10 feeds matching keyword, and splits limit evenly
 * across the returned categories. It then fetches that many pictures for each category and gives
 * the combined list to OfflineManager.downloadItems. It mirrors RecommendDownloadTask; only the
 * feed request differs.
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

class SearchDownloadTask extends Thread {
	final OfflineManager owner;
	private final Context context;
	private final String keyword;
	private final int limit;
	
	SearchDownloadTask(OfflineManager owner, Context context, String keyword, int limit) {
		super();
		this.owner = owner;
		this.context = context;
		this.keyword = keyword;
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
			LinkedHashMap feeds = ApiClient.getInstance(context).getFeedsByCategory(keyword, "", "", 10, DeviceUtil.getScreenResolution(context)).values;
    		if ((feeds != null) && (feeds.size() > 0)) {
    			Set categories = feeds.keySet();
    			// Integer division. With limit 30 and 7 categories, each category gets 4, so 28
    			// pictures are requested and the remaining 2 are dropped.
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
	  		// Pictures gathered before the error are kept and still passed to downloadItems below.
	  		this.owner.notifyListeners();
		}
  		this.owner.downloadItems(context, items);
  	}
}
