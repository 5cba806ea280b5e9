/*
 * Receives cache-clear callbacks for a MoreFragment. It turns start, success and failure into
 * runnables posted on the fragment's handler, and those runnables show or hide the fragment's
 * progress dialog and toast the result.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.ads.CacheClearCallback;

 class CacheClearListener implements CacheClearCallback {

    @Override
    public void onStart() {
        fragment.handler.post(new CacheClearStartRunnable(this));
    }

    /**
     * Progress reports are ignored, so the dialog shows no per-shard progress.
     */
    @Override
    public void onProgress(int shard) {

    }

    @Override
    public void onSuccess() {
        fragment.handler.post(new CacheClearSuccessRunnable(this));
    }

    @Override
    public void onFailure() {
        fragment.handler.post(new CacheClearErrorRunnable(this));
    }

    final MoreFragment fragment;

    CacheClearListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
