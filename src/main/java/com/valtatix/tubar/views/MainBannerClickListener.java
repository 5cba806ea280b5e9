/*
 * Acts on a tapped banner according to banner.action. 0 opens the album list, and 1 opens the
 * album full screen at position 0. 2 and 3 both open banner.actionWeb with ACTION_VIEW, and any
 * other value does nothing.
 */
package com.valtatix.tubar.views;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.model.TopicsInfo;

import java.util.ArrayList;

class MainBannerClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final TopicsInfo banner;
    MainBannerClickListener(MainActivity activity, TopicsInfo banner) { this.activity = activity; this.banner = banner; }

	@Override
	public void onClick(View v) {
		switch (banner.action) {
		case 0:
			// A banner of action 0 or 1 with no album does nothing.
			if (banner.actionAlbum != null) {
				PicListActivity.start(activity, banner.actionAlbum);
			}
			break;
		case 1:
			if (banner.actionAlbum != null) {
				// Clear the last items.
				((TuBarApp)activity.getApplication()).setItems((ArrayList)null);
				EnlargeActivity.startForAlbum(activity, 0, banner.actionAlbum, false);
			}
			break;
		case 2:
		case 3:
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// An empty or null URL starts nothing.
				if (!TextUtils.isEmpty(banner.actionWeb)) {
					intent.setData(Uri.parse(banner.actionWeb));
					activity.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
