package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.model.AdDetail;

/**
 * Deletes the album on the server. A null album does nothing. Failures are only logged, and no
 * callback is made.
 */
class PictureHideTask implements Runnable {
	final PictureRepository owner;
	private final AdDetail picture;
	PictureHideTask(PictureRepository slideRepository, AdDetail currentAlbum) {
		this.owner=slideRepository;
		this.picture=currentAlbum;
	}
	@Override
	public void run() {
		try {
			if (this.picture != null) {
				ApiClient apiClient = ApiClient.getInstance(this.owner.context);
				apiClient.deleteBar(this.picture.target.value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
