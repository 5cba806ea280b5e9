package com.valtatix.tubar.views;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.ItemCallback;

class RefreshResultCallback implements ItemCallback {

	@Override
	public void onItemsCleared() {

	}

	@Override
	public void onItemsAdded(ArrayList items) {
		// Results are posted to the activity's handler. onItemsCleared is ignored, so clearing
		// waits until data arrives.
		parent.activity.handler.post(new RefreshListRunnable(this, items));
	}

	final PicHeaderRefreshListener parent;

	RefreshResultCallback(PicHeaderRefreshListener parent) {
		this.parent = parent;
	}
}
