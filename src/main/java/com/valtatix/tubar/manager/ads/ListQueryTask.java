/*
 * Runs one timeline search off the calling thread and reports to an ItemCallback: the list the API
 * returns goes to onItemsAdded, and any exception instead triggers onItemsCleared followed by a
 * logged stack trace.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.ItemCallback;

import java.util.ArrayList;

class ListQueryTask implements Runnable{
	final PictureRepository owner;
	
	private final String userId;
	private final String userName;
	private final String keyword;
	private final int period;
	private final String type;
	private final ItemCallback callback;
	
	ListQueryTask(PictureRepository slideRepository, String userId, String userName, String keyword, int period, String type,
			ItemCallback listView) {
		owner=slideRepository;
		this.userId=userId;
		this.userName=userName;
		this.keyword=keyword;
		this.period=period;
		this.type=type;
		this.callback=listView;
	}

	@Override
	public void run() {
		try {
			ApiClient apiClient = ApiClient.getInstance(owner.context);
			
			// All five query fields are passed through unchanged, and whatever this call returns,
			// null included, is forwarded as is.
			ArrayList list = apiClient.getTimelineByCategory(this.userId, this.userName, this.keyword, this.period, this.type);
			if(callback!=null){
				this.callback.onItemsAdded(list);
			}
		} catch (Exception e) {
			if(callback!=null){
				this.callback.onItemsCleared();
			}
			e.printStackTrace();
		}
	}
	
}
