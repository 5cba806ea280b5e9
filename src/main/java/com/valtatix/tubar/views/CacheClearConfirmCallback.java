package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.ActionCallback;

class CacheClearConfirmCallback implements ActionCallback {

    /**
     * Clears the cache through the settings manager, and CacheClearListener receives its
     * progress.
     */
    @Override
    public void onAction() {
        fragment.settingsManager.clearCacheAsync(new CacheClearListener(fragment));
    }

    final MoreFragment fragment;

    CacheClearConfirmCallback(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
