package com.valtatix.tubar.views;

import android.view.View;

/**
 * Shows the pager and loads the photo at the page index given by onSelect.
 */
class ShowPageRunnable implements Runnable {

    final CommentsLoadListener owner;
    private final int page;

    ShowPageRunnable(final CommentsLoadListener owner, final int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void run() {
        this.owner.activity.loadingPanel.setVisibility(View.GONE);
        this.owner.activity.viewPager.setVisibility(View.VISIBLE);
        this.owner.activity.loadPhotoAt(this.page);
    }

}
