/*
 * Handles taps on the collect screen's album list. Row 0 opens album creation. Any other row does
 * one of two things: when the activity was opened to choose an album, it files the pending picture
 * into that album and closes the screen; otherwise it opens that album's picture list.
 */
package com.valtatix.tubar.views;

import android.view.View;
import android.widget.AdapterView;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.model.AdDetail;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final CollectActivity activity;

    CollectItemClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int index, long id) {
        // Read before the index check; for row 0 this is the null placeholder and is not used.
        AdDetail album = (AdDetail) activity.albums.get(index);
        if (index == 0) {
            CreateAlbumActivity.start(activity, true);
        } else {
            if (activity.tubaChoose) {
                // The result comes back as toasts through FavoriteActionCallback, and the screen
                // finishes without waiting for it.
                ManagerRegistry.getPictureRepository(activity.getApplicationContext()).reportPicture(activity.pictureModel, "", album.target.value,
                        "", new FavoriteActionCallback(this));
                activity.finish();
            } else {
                PicListActivity.start(activity, album);
            }
        }
    }
}
