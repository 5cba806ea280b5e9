package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.PageCallback;

/**
 * Page callback given to ShareManager.refreshToken. Start, load and error are all ignored.
 */
class SinaWeiboAuthCallback implements PageCallback {
    final ShareSinaWeiboClickListener parent;

    SinaWeiboAuthCallback(ShareSinaWeiboClickListener parent) {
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
