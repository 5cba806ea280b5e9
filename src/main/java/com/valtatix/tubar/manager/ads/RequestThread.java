/*
 * Thread that builds a FeedLoader from the dispatcher's context, the item and the callback, and
 * runs its load on this thread instead of the caller's.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.callback.FeedCallback;
import com.valtatix.tubar.manager.task.FeedLoader;
import com.valtatix.tubar.model.FeedItem;

class RequestThread extends Thread {
	final TaskDispatcher owner;
	private final FeedItem item;
	private final FeedCallback uiCallback;
	RequestThread(TaskDispatcher taskDispatcher, FeedItem item,
			FeedCallback callback) {
		this.owner=taskDispatcher;
		this.item=item;
		this.uiCallback=callback;
	}

	@Override
	public void run() {
		FeedLoader feedLoader = new FeedLoader(this.owner.context, item,this. uiCallback);
		feedLoader.load();
	}

}
