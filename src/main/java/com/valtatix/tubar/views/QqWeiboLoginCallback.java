package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.VisibilityCallback;

/**
 * Visibility callback given to ShareManager.shareWithCallback for QQ Weibo.
 * All notifications have empty bodies.
 */
class QqWeiboLoginCallback implements VisibilityCallback {
    final ShareQqWeiboClickListener parent;

    QqWeiboLoginCallback(ShareQqWeiboClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onVisibleChanged(boolean visibility) {
    }

}
