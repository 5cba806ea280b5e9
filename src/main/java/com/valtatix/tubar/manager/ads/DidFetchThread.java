/*
 * Thread started by AppManager.fetchDid that always requests a fresh device id, stores it through
 * setDid and then calls onRefresh. An empty result or an exception leaves the stored id as it was,
 * and the callback is not called.
 */
package com.valtatix.tubar.manager.ads;

import android.text.TextUtils;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.RefreshCallback;

class DidFetchThread extends Thread {
    private final RefreshCallback callback;
    final AppManager appManager;

    DidFetchThread(AppManager appManager, RefreshCallback callback) {
        this.appManager = appManager;
        this.callback =callback;
    }

    @Override
    public void run() {
        try {
            String newDid = ApiClient.getInstance(appManager.context).requestDid();
            if (!TextUtils.isEmpty(newDid)) {
                appManager.setDid(newDid);
                callback.onRefresh();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
