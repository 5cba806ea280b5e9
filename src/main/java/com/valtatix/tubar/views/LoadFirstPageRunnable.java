/*
 * Hides the loading panel, shows the pager and loads the first photo; PostsLoadListener posts it
 * when items are cleared.
 */
package com.valtatix.tubar.views;

import android.view.View;

class LoadFirstPageRunnable implements Runnable {

    final PostsLoadListener owner;

    LoadFirstPageRunnable(final PostsLoadListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.activity.loadingPanel.setVisibility(View.GONE);
        owner.activity.viewPager.setVisibility(View.VISIBLE);
        owner.activity.loadPhotoAt(0);
    }

}
