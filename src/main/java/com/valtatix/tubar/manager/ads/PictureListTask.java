/*
 * Loads one page of pictures for an album on a background thread and reports it through a
 * SelectionCallback, always calling onReset first. Albums with target mode 2 come from the API
 * with a page cache in front of it, mode 1 albums come from WeiboListFetcher, and any other mode
 * gets only the reset. Any exception, including one from a null album, ends in onSelect(0).
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.cache2.CacheHeader;
import com.valtatix.tubar.manager.callback.SelectionCallback;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.manager.task.WeiboListFetcher;
import com.valtatix.tubar.model.AdDetail;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.model.db.CachedContent;

import java.util.ArrayList;

class PictureListTask implements Runnable{
	final PictureRepository owner;
	
	private final SelectionCallback callback;
	private final AdDetail picture;
	private final FeedItem from;
	private final FeedItem to;
	private final int page;
	
	PictureListTask(PictureRepository slideRepository, SelectionCallback callbackHandler, AdDetail currentAlbum, FeedItem anchor, FeedItem offset, int pageCount) {
		this.owner = slideRepository;
		this.callback = callbackHandler;
		this.picture = currentAlbum;
		this.from = anchor;
		this.to = offset;
		this.page = pageCount;
	}
	@Override
	public void run() {
		try {
			
			if(callback!=null){
				callback.onReset();
			}
			ApiClient apiClient = ApiClient.getInstance(owner.context);
			
			if (this.picture.target.mode == 2) {
				// The key joins album value, anchor id, offset id and page, using empty text for a
				// missing anchor or offset; for value 42, no anchor, offset id 7 and page 1 it is
				// getPictureListV2_42__7_1.
				String cacheKey = "getPictureListV2_" + this.picture.target.value + "_" + (this.from == null ? "" : this.from.sourceRef.sourceId) + "_" + (this.to == null ? "" : this.to.sourceRef.sourceId) + "_" + this.page;
				CacheManager cacheHelper = CacheManager.init(owner.context);
				CachedContent cacheItem = cacheHelper.getCachedContent(cacheKey);
				ArrayList entries;
				CacheHeader result;
				CachedContent newCacheItem;
				// deliver the cached page first, then the fresh one from the server
				if (cacheItem != null) {
					CacheHeader cacheHeader = apiClient.parsePictureList(cacheItem.response);
					entries = cacheHeader.entries;
					if ((entries != null) && (entries.size() > 0) && (this.callback != null)) {
						// Cached entries go out with false, so the receiver can tell them apart
						// from the fresh server page delivered next with true.
						this.callback.onSelectionChanged(entries, cacheHeader.count, false);
					}
				}
				result = apiClient.getBarPictures(this.picture.target.value, this.from == null ? null : this.from.sourceRef.sourceId, this.to == null ? null : this.to.sourceRef.sourceId, this.page);
				entries = result.entries;
				if ((entries != null) && (entries.size() >= 1)) {
					if (this.callback != null) {
						this.callback.onSelectionChanged(entries, result.count, true);
					}
					newCacheItem = new CachedContent();
					newCacheItem.request = cacheKey;
					// result.key is stored as the response, the text parsePictureList reads back
					// on the next request with the same key; a page is cached only when the server
					// returned entries.
					newCacheItem.response = result.key;
					cacheHelper.saveCachedContent(newCacheItem);
				} else if (this.callback != null) {
					this.callback.onSelect(45004);
				}
	        }else if (this.picture.target.mode == 1) {
	        	WeiboListFetcher fetcher = new WeiboListFetcher(owner.context,this.picture,this.page,this.from == null ? null : this.from.sourceRef.sourceId,this.to ==null ? null : this.to.sourceRef.sourceId);
	        	ArrayList entries = fetcher.fetch();
	        	if ((entries != null) && (entries.size() > 0)) {
	        		if(this.callback!=null){
	        			this.callback.onSelectionChanged(entries, 1, true);
					}
				} else if ((this.from == null) && (this.to == null)) {
					if(this.callback!=null){
						this.callback.onSelect(1);
					}
				} else if(this.callback!=null){
					this.callback.onSelect(2);
				}
	    	}
		}catch(Exception e){
			if(this.callback!=null){
				this.callback.onSelect(0);
			}
		}
	}
	
}
