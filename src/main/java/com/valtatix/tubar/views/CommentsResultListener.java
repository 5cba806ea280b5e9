/*
 * FeedCallback for an EnlargeFragment's comments. An empty feed posts UpdateCommentsEmptyRunnable
 * and a loaded page posts ApplyCommentsRunnable, so both outcomes update views on the fragment's
 * handler rather than on the loading thread.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.FeedCallback;

/**
 * 加载评论接口
 */
class CommentsResultListener implements FeedCallback {

    final EnlargeFragment fragment;

    CommentsResultListener(final EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeedEmpty() {
        this.fragment.handler.post(new UpdateCommentsEmptyRunnable(this));
    }

    @Override
    public void onFeedLoaded(final ArrayList comments) {
        this.fragment.handler.post(new ApplyCommentsRunnable(this, comments));
    }

}
