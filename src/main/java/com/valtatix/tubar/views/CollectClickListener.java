/*
 * Collect button handler. A signed-out user gets the login dialog; otherwise the save tap is
 * tracked and the photo at currentIndex is passed to CollectActivity.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.ads.EventReporter;
import com.valtatix.tubar.model.FeedItem;

class CollectClickListener implements View.OnClickListener {

    final EnlargeActivity activity;

    CollectClickListener(final EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (!ManagerRegistry.getShareManager(this.activity.getApplicationContext()).isLoggedIn()) {
            LoginDialog.launch(this.activity);
        } else if ((this.activity.photos != null) && (this.activity.photos.size() > 0)) {
            // This runs only with a non-empty list, and currentIndex must fall inside photos or
            // get throws.
            EventReporter.getInstance().trackSaveBtn(this.activity);
            final FeedItem photo = (FeedItem) this.activity.photos.get(this.activity.currentIndex);
            CollectActivity.start(this.activity, photo, true);
        }
    }

}
