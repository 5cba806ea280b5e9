/*
 * Item click in OfflineActivity. It puts the offline album list into the app-wide item store, then
 * opens EnlargeActivity at the tapped position.
 */
package com.valtatix.tubar.views;

import android.view.View;
import android.widget.AdapterView;

import com.valtatix.tubar.TuBarApp;

class OfflineItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        TuBarApp.getInstance().setItems(activity.offlineAlbums);
        // The launch passes an empty category, a fixed title, and true as the last flag, where the
        // picture list passes false.
        EnlargeActivity.startForCategory(activity, position, "", "离线看图", true);
    }

    final OfflineActivity activity;

    OfflineItemClickListener(OfflineActivity activity) {
        this.activity = activity;
    }
}
