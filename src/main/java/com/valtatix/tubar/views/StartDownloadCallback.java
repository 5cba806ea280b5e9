package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.ActionCallback;

class StartDownloadCallback implements ActionCallback {

    /**
     * Clears the cache through the settings manager, and DownloadStateListener receives its
     * progress.
     */
    @Override
    public void onAction() {
        fragment.settingsManager.clearCacheAsync(new DownloadStateListener(fragment));
    }

    final MoreFragment fragment;

    StartDownloadCallback(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
