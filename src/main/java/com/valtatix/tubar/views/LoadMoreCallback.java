package com.valtatix.tubar.views;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.ItemCallback;

class LoadMoreCallback implements ItemCallback {
	final PicFooterRefreshListener parent;

	@Override
	public void onItemsCleared() {
		// A failed load ends the footer's loading as an empty page does.
		parent.activity.handler.post(new LoadMoreRunnable(this, null));
	}

	@Override
	public void onItemsAdded(ArrayList items) {
		// Appended items are posted to the activity's handler.
		parent.activity.handler.post(new LoadMoreRunnable(this, items));
	}

	LoadMoreCallback(PicFooterRefreshListener parent) {
		this.parent = parent;
	}
}
