package com.valtatix.tubar.views;

import android.util.Log;

import java.util.ArrayList;

 class PicPageResultRunnable implements Runnable {
	 @Override
     public void run() {
                // Append mode adds items only when the page is non-empty and hasMore is true.
                // Otherwise it reports no more data, so a page arriving with hasMore false is not
                // added.
                if (parent.loadMore) {
                        if (items != null && items.size() > 0 && hasMore) {
                                parent.activity.photos.addAll(items);
                                parent.activity.adapter.setItems(parent.activity.photos);
                                parent.activity.refreshView.onFooterRefreshComplete(true);
                        } else {
                                parent.activity.refreshView.onNoMoreData();
                        }
                } else {
                        Log.e("ad", "remotes    ==   " + items);
                        // Replace mode keeps the old photos on an empty result but always ends the
                        // header refresh.
                        if (items != null && items.size() > 0) {
                                parent.activity.photos.clear();
                                parent.activity.photos.addAll(items);
                                parent.activity.adapter.setItems(parent.activity.photos);
                        }
                        parent.activity.refreshView.onHeaderRefreshComplete();
                }
        }

	private final ArrayList items;
	private final boolean hasMore;
	final PicPageCallback parent;

	PicPageResultRunnable(PicPageCallback parent, ArrayList items,
			boolean hasMore) {
		this.parent = parent;
		this.items = items;
		this.hasMore = hasMore;
	}
}
