package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.PageCallback;

/**
 * Page callback given to ShareManager.login for QQ Weibo.
 * Start, load and error are all ignored.
 */
class QqWeiboAuthCallback implements PageCallback {
    final ShareQqWeiboClickListener parent;

    QqWeiboAuthCallback(ShareQqWeiboClickListener parent) {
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
