/*
 * Click handler on the album creation screen that starts GetPhotoActivity through its start
 * helper, passing the activity and the fixed value 9000.
 */
package com.valtatix.tubar.views;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    AddPhotoClickListener(CreateAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GetPhotoActivity.start(activity, 9000);
    }
}
