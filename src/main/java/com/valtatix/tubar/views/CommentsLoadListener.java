/*
 * SelectionCallback for EnlargeActivity that moves results onto the UI thread. onSelect posts
 * ShowPageRunnable with the code through the handler, onSelectionChanged runs ShowCommentsRunnable
 * through runOnUiThread, and onReset does nothing.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.SelectionCallback;

class CommentsLoadListener implements SelectionCallback {

    final EnlargeActivity activity;

    CommentsLoadListener(final EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onSelect(final int position) {
        this.activity.handler.post(new ShowPageRunnable(this, position));
    }

    @Override
    public void onSelectionChanged(final ArrayList items, final int position, final boolean deleted) {
        // The deleted flag is passed on as the runnable's append flag.
        this.activity.runOnUiThread(new ShowCommentsRunnable(this, items, deleted));
    }

}
