package com.valtatix.tubar.views;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.ToggleStateCallback;

/**
 * Maps the three toggle callbacks to share results by their toast texts: onEnabled for Sina Weibo,
 * onSelected for Tencent Weibo and onChecked for QQ Zone. True uses icon R.drawable.toast_success and
 * false uses R.drawable.toast_error.
 */
class ShareResultListener implements ToggleStateCallback {
    final ShareEditSubmitListener parent;

    ShareResultListener(ShareEditSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEnabled(boolean result) {
        if (result) {
            TuBarApp.getInstance().showToastTextWithIcon("新浪微博分享成功", R.drawable.toast_success);
        } else {
            TuBarApp.getInstance().showToastTextWithIcon("新浪微博分享失败", R.drawable.toast_error);
        }
    }

    @Override
    public void onSelected(boolean result) {
        if (result) {
            TuBarApp.getInstance().showToastTextWithIcon("腾讯微博分享成功", R.drawable.toast_success);
        } else {
            TuBarApp.getInstance().showToastTextWithIcon("腾讯微博分享失败", R.drawable.toast_error);
        }
    }

    @Override
    public void onChecked(boolean result) {
        if (result) {
            TuBarApp.getInstance().showToastTextWithIcon("QQ空间分享成功", R.drawable.toast_success);
        } else {
            TuBarApp.getInstance().showToastTextWithIcon("QQ空间分享失败", R.drawable.toast_error);
        }
    }
}
