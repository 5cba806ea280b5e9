/*
 * ItemCallback for EnlargeActivity that posts work to the activity's handler. Clearing items loads
 * the first page through LoadFirstPageRunnable, and each added batch goes to ShowPostsRunnable.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.ItemCallback;

class PostsLoadListener implements ItemCallback {

    final EnlargeActivity activity;

    PostsLoadListener(final EnlargeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onItemsCleared() {
        activity.handler.post(new LoadFirstPageRunnable(this));
    }

    @Override
    public void onItemsAdded(final ArrayList posts) {
        activity.handler.post(new ShowPostsRunnable(this, posts));
    }

}
