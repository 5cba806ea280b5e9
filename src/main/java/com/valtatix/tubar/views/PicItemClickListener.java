/*
 * Item click in a PicListActivity. It stores the photos app-wide, then opens EnlargeActivity at
 * the tapped position, by category and album name when there is no album and by album otherwise.
 */
package com.valtatix.tubar.views;

import android.view.View;
import android.widget.AdapterView;

import com.valtatix.tubar.TuBarApp;

class PicItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The list is stored before either launch, so both paths see the same photos; both pass
		// false as the last flag.
		TuBarApp.getInstance().setItems(activity.photos);

		if (activity.albumInfo == null) {
			EnlargeActivity.startForCategory(activity, position,
					activity.categoryId, activity.albumName, false);
		} else {
			EnlargeActivity.startForAlbum(activity, position,
					activity.albumInfo, false);
		}
	}

	final PicListActivity activity;

	PicItemClickListener(PicListActivity activity) {
		this.activity = activity;
	}
}
