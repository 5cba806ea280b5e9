/*
 * Applies a category-search reload on the activity's handler. A non-empty result replaces the
 * photos and refreshes the adapter, and the header refresh is always ended.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

class RefreshListRunnable implements Runnable {

	private final ArrayList items;
	final RefreshResultCallback parent;

	RefreshListRunnable(RefreshResultCallback parent, ArrayList items) {
		this.parent = parent;
		this.items = items;
	}

	@Override
	public void run() {
		// An empty list is treated like null and leaves the current photos in place.
		if (items != null && items.size() > 0) {
			parent.parent.activity.photos.clear();
			parent.parent.activity.photos.addAll(items);
			parent.parent.activity.adapter.setItems(parent.parent.activity.photos);
		}

		parent.parent.activity.refreshView.onHeaderRefreshComplete();
	}
}
