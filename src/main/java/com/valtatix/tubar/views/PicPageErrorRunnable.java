package com.valtatix.tubar.views;

/**
 * Prepares the adapter for either appending or a full refresh, based on owner.loadMore, then shows
 * the toast for the result code given by onSelect.
 */
class PicPageErrorRunnable implements Runnable {
    final PicPageCallback owner;
    private final int position;

    PicPageErrorRunnable(PicPageCallback owner, int position) {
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
        // The adapter is prepared before the toast for the result code is shown.
        owner.activity.showErrorToast(position);
    }
}
