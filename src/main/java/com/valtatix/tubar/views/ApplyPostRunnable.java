/*
 * Runnable that shows one FeedItem's detail on an EnlargeActivity when it runs, so a caller can
 * post it to the UI thread.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.model.FeedItem;

class ApplyPostRunnable implements Runnable {

    final EnlargeActivity activity;
    
    private final FeedItem post;

    ApplyPostRunnable(final EnlargeActivity activity, final FeedItem post) {
        this.activity = activity;
        this.post = post;
    }

    @Override
    public void run() {
        activity.showPhotoDetail(post);
    }

}
