package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.RefreshCallback;
import com.valtatix.tubar.model.AdDetail;

/**
 * Deletes the album on the server, then calls onRefresh. A null album does nothing. A deletion
 * the server refuses makes no callback; other failures are only logged, with no callback either.
 */
class PictureHideTask implements Runnable {
	final PictureRepository owner;
	private final AdDetail picture;
	private final RefreshCallback callback;
	PictureHideTask(PictureRepository slideRepository, AdDetail currentAlbum, RefreshCallback callback) {
		this.owner=slideRepository;
		this.picture=currentAlbum;
		this.callback=callback;
	}
	@Override
	public void run() {
		try {
			if (this.picture != null) {
				ApiClient apiClient = ApiClient.getInstance(this.owner.context);
				if (apiClient.deleteBar(this.picture.target.value) && this.callback != null) {
					this.callback.onRefresh();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
