/*
 * Save button handler. With photos loaded, it shows a saving toast and passes the photo at
 * currentIndex to the task dispatcher's loadOnce, and SaveResultListener reports the outcome.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.model.FeedItem;

class SaveClickListener implements View.OnClickListener {

    final EnlargeActivity activity;

    SaveClickListener(final EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Nothing happens on a null or empty list, not even the toast.
        if ((this.activity.photos != null) && (this.activity.photos.size() > 0)) {
            TuBarApp.getInstance().showToastText("正在保存中");
            final FeedItem photo = (FeedItem) this.activity.photos.get(this.activity.currentIndex);
            ManagerRegistry.getTaskDispatcher(this.activity.getApplicationContext()).loadOnce(photo,
                    new SaveResultListener(this));
        }
    }

}
