package com.valtatix.tubar.views;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.SelectionCallback;

class PicPageCallback implements SelectionCallback {
	/**
	 * loadMore chooses append handling (true, footer) or replace handling (false, header) for
	 * results.
	 */
	public PicPageCallback(PicListActivity activity, boolean loadMore) {
		this.loadMore = false;
		this.activity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public void onReset() {

	}
	
	@Override
	public void onSelect(int position) {
		activity.handler.post(new PicPageErrorRunnable(this, position));
	}

	/**
	 * totalItems is ignored; the items and whether they came from the server (false: the cached
	 * page) reach the UI thread.
	 */
	@Override
	public void onSelectionChanged(final ArrayList result,
			final int totalItems, final boolean fromServer) {
		activity.handler.post(new PicPageResultRunnable(this, result, fromServer));
	}

	final PicListActivity activity;
	boolean loadMore;
}
