/*
 * Applies one page of album pictures on the activity's handler. In load-more mode it appends the
 * page to the photos and ends the footer refresh; in refresh mode it replaces the photos with a
 * non-empty page and ends the header refresh. The mode comes from the PicPageCallback that posted
 * it.
 */
package com.valtatix.tubar.views;

import android.util.Log;

import java.util.ArrayList;

 class PicPageResultRunnable implements Runnable {
	 @Override
     public void run() {
                // Append mode leaves out a cached page (fromServer false): the server's page for the
                // same place follows, or an error code ends the load. An empty page means no more.
                if (parent.loadMore) {
                        if (!fromServer) {
                                return;
                        }
                        if (items != null && items.size() > 0) {
                                // Example: 40 photos and a 20-item server page leave 60, and the
                                // adapter is given the full list.
                                parent.activity.photos.addAll(items);
                                parent.activity.adapter.setItems(parent.activity.photos);
                                parent.activity.refreshView.onFooterRefreshComplete(true);
                        } else {
                                parent.activity.refreshView.onNoMoreData();
                        }
                } else {
                        Log.e("ad", "remotes    ==   " + items);
                        // A null or empty refresh page keeps the old photos, so a reload that
                        // brings nothing does not blank the list.
                        if (items != null && items.size() > 0) {
                                parent.activity.photos.clear();
                                parent.activity.photos.addAll(items);
                                parent.activity.adapter.setItems(parent.activity.photos);
                        }
                        // This runs in every refresh case, so the header refresh ends even when
                        // nothing changed.
                        parent.activity.refreshView.onHeaderRefreshComplete();
                }
        }

	private final ArrayList items;
	/**
	 * False marks a cached page, and only the load-more branch reads it.
	 */
	private final boolean fromServer;
	final PicPageCallback parent;

	PicPageResultRunnable(PicPageCallback parent, ArrayList items,
			boolean fromServer) {
		this.parent = parent;
		this.items = items;
		this.fromServer = fromServer;
	}
}
