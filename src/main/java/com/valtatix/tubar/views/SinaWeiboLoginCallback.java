package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.VisibilityCallback;

/**
 * Visibility callback given to ShareManager.authorizeSina.
 * All three notifications have empty bodies.
 */
class SinaWeiboLoginCallback implements VisibilityCallback {
    final ShareSinaWeiboClickListener parent;

    SinaWeiboLoginCallback(ShareSinaWeiboClickListener parent) {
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
