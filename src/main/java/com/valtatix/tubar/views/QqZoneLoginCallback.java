package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.VisibilityCallback;

/**
 * Visibility callback given to ShareManager.shareWithCallback for QQ Zone.
 * All notifications have empty bodies.
 */
class QqZoneLoginCallback implements VisibilityCallback {
    final ShareQqZoneClickListener parent;

    QqZoneLoginCallback(ShareQqZoneClickListener parent) {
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
