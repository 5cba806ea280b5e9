package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.PageCallback;

/**
 * Page callback given to ShareManager.login for QQ Zone.
 * Start, load and error are all ignored.
 */
class QqZoneAuthCallback implements PageCallback {
    final ShareQqZoneClickListener parent;

    QqZoneAuthCallback(ShareQqZoneClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPageStart() {
    }

    @Override
    public void onPageLoaded() {
    }

    @Override
    public void onPageError() {
    }
}
