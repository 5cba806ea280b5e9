package com.valtatix.tubar.views;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.ItemCallback;

class RefreshResultCallback implements ItemCallback {

	@Override
	public void onItemsCleared() {
		// A failed load: no items, so the old photos stay and the header refresh stops.
		parent.activity.handler.post(new RefreshListRunnable(this, null));
	}

	@Override
	public void onItemsAdded(ArrayList items) {
		// Results are posted to the activity's handler.
		parent.activity.handler.post(new RefreshListRunnable(this, items));
	}

	final PicHeaderRefreshListener parent;

	RefreshResultCallback(PicHeaderRefreshListener parent) {
		this.parent = parent;
	}
}
