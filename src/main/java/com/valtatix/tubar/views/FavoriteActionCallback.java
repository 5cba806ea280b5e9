/*
 * Reports the result of filing a picture into an album as a toast. onRefresh shows the success
 * string with the success icon, and onRefreshDone shows the failure text with the error icon.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.RefreshCallback;

class FavoriteActionCallback implements RefreshCallback {
    final CollectItemClickListener owner;

    FavoriteActionCallback(CollectItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        TuBarApp.getInstance().showToastResWithIcon(R.string.favorite_seccessfully, R.drawable.toast_success);
    }

    @Override
    public void onRefreshDone() {
        TuBarApp.getInstance().showToastTextWithIcon("收藏失败", R.drawable.toast_error);
    }
}
