package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.ads.CacheClearCallback;

 /**
  * Every callback is posted to the fragment's handler, so the dialog and toast work runs on that
  * handler's thread. Progress updates are ignored.
  */
 class DownloadStateListener implements CacheClearCallback {

    @Override
    public void onStart() {
        fragment.handler.post(new ShowProgressRunnable2(this));
    }

    @Override
    public void onProgress(int shard) {

    }

    @Override
    public void onSuccess() {
        fragment.handler.post(new DownloadFailRunnable(this));
    }

    @Override
    public void onFailure() {
        fragment.handler.post(new DownloadSuccessRunnable(this));
    }

    final MoreFragment fragment;

    DownloadStateListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
