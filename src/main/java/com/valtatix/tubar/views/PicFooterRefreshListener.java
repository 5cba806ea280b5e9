/*
 * Footer pull handler of a PicListActivity that loads the next 20 pictures after the last one
 * shown. It runs a category search when there is no album and otherwise fetches the album's
 * picture list, sending results to LoadMoreCallback or to a load-more PicPageCallback.
 */
package com.valtatix.tubar.views;

import android.util.Log;

import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.util.DeviceUtil;

class PicFooterRefreshListener implements
		com.valtatix.tubar.common.FooterRefreshListener {
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// This needs a non-empty photos list whose last entry is a FeedItem, because that entry is
		// the paging cursor.
		FeedItem remotePostMax = (FeedItem) activity.photos.get(activity.photos.size() - 1);
		Log.e("ad", "remotePostMax    ==   " + remotePostMax.userName);
		if (activity.albumInfo == null) {
			// The category search is keyed by the last item's source id; the album fetch below
			// takes the item itself.
			activity.dataManager.searchPictures(activity.categoryId, "",
					remotePostMax.sourceRef.sourceId, 20,
					DeviceUtil.getScreenResolution(activity),
					new LoadMoreCallback(this));
		} else {
			activity.dataManager.fetchPictureList(new PicPageCallback(activity, true),
					activity.albumInfo, null, remotePostMax, 20);
		}
	}

	final PicListActivity activity;

	PicFooterRefreshListener(PicListActivity activity) {
		this.activity = activity;
	}
}
