/*
 * Runs on the activity's handler with one page from a category search. It appends a non-empty page
 * to the photos and ends the footer refresh; otherwise it reports that there is no more data.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

class LoadMoreRunnable implements Runnable {
	@Override
	public void run() {
		if (items != null && items.size() > 0) {
			parent.parent.activity.photos.addAll(items);
			// The adapter is handed the whole photos list again, not just the new page; for
			// example, 40 photos plus a page of 20 gives it 60.
			parent.parent.activity.adapter
					.setItems(parent.parent.activity.photos);
			parent.parent.activity.refreshView.onFooterRefreshComplete(true);
		} else {
			parent.parent.activity.refreshView.onNoMoreData();
		}
	}

	private final ArrayList items;
	final LoadMoreCallback parent;

	LoadMoreRunnable(LoadMoreCallback parent, ArrayList items) {
		this.parent = parent;
		this.items = items;
	}
}
