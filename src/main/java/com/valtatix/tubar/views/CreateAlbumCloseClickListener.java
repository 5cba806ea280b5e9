/*
 * A tap calls finish on the activity given at construction, so the back stack returns to the
 * screen that started it.
 */
package com.valtatix.tubar.views;

import android.view.View;

/**
 * Closes the create-album screen without creating anything.
 */
class CreateAlbumCloseClickListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    CreateAlbumCloseClickListener(CreateAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
