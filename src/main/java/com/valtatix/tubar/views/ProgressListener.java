/*
 * LoadListener that drives the fragment's progress label through its handler. Start shows the
 * label, each progress value updates its text, success hides it, and failure leaves it unchanged.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.LoadListener;

class ProgressListener implements LoadListener {

    final EnlargeFragment fragment;

    ProgressListener(final EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        this.fragment.handler.post(new ShowProgressRunnable(this));
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onProgress(final int percent) {
        this.fragment.handler.post(new UpdateProgressRunnable(this, percent));
    }

    @Override
    public void onSuccess() {
        this.fragment.handler.post(new HideProgressRunnable(this));
    }

}
