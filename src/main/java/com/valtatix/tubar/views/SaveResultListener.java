package com.valtatix.tubar.views;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.TimelineCallback;

/**
 * Maps save outcomes to toasts. onLoadMore means success, onTop means the download failed, and the
 * other callbacks show nothing.
 */
class SaveResultListener implements TimelineCallback {

    final SaveClickListener listener;

    SaveResultListener(final SaveClickListener listener) {
        this.listener = listener;

    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onLoadMore() {
        TuBarApp.getInstance().showToastResWithIcon(R.string.save_photo_success, R.drawable.ic_success);
    }

    @Override
    public void onReload() {
    }

    @Override
    public void onTop() {
        TuBarApp.getInstance().showToastRes(R.string.save_photo_failed);
    }

}
