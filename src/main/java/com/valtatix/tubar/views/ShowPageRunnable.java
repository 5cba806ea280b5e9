package com.valtatix.tubar.views;

import android.view.View;

/**
 * Shows the pager and handles the result code given by onSelect (a toast, and for the end codes
 * the placeholder page is dropped).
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
        this.owner.activity.handleLoadResult(this.page);
    }

}
