package com.valtatix.tubar.views;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.ItemCallback;

class LoadMoreCallback implements ItemCallback {
	final PicFooterRefreshListener parent;

	@Override
	public void onItemsCleared() {
	}

	@Override
	public void onItemsAdded(ArrayList items) {
		// Appended items are posted to the activity's handler. Clearing is ignored because paging
		// only adds.
		parent.activity.handler.post(new LoadMoreRunnable(this, items));
	}

	LoadMoreCallback(PicFooterRefreshListener parent) {
		this.parent = parent;
	}
}
