/*
 * Header pull handler of a PicListActivity that reloads 20 pictures. It uses a category search
 * when there is no album and the album's picture list when there is one, and the results go to
 * callbacks that replace the shown photos.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.util.DeviceUtil;

class PicHeaderRefreshListener implements
		com.valtatix.tubar.common.HeaderRefreshListener {
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (activity.albumInfo == null) {
			// Empty strings and a null item are passed where the footer pull gives the last photo
			// as a cursor.
			activity.dataManager.searchPictures(activity.categoryId, "", "", 20,
					DeviceUtil.getScreenResolution(activity),
					new RefreshResultCallback(this));
		} else {
			activity.dataManager.fetchPictureList(new PicPageCallback(activity, false),
					activity.albumInfo, null, null, 20);
		}
	}

	final PicListActivity activity;

	PicHeaderRefreshListener(PicListActivity activity) {
		this.activity = activity;
	}
}
