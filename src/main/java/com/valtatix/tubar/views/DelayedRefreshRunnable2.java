package com.valtatix.tubar.views;

/**
 * Prepares the adapter for either appending or a full refresh, based on owner.loadMore, then loads
 * the page at position.
 */
class DelayedRefreshRunnable2 implements Runnable {
    final PicPageCallback owner;
    private final int position;

    DelayedRefreshRunnable2(PicPageCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        if (owner.loadMore) {
            owner.activity.adapter.prepareLoadMore();
        } else {
            owner.activity.adapter.prepareRefresh();
        }
        // The adapter is prepared before the page request starts.
        owner.activity.loadPage(position);
    }
}
