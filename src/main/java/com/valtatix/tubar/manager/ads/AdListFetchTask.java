/*
 * Runnable that AppManager.loadAds starts on a new thread. It asks ApiClient for topics with the
 * given name, tag and count and the device's user type, then reports through the IndexCallback. A
 * non-null list goes to onListChanged; a null list or any exception ends in onIndexChanged(0).
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.IndexCallback;
import com.valtatix.tubar.util.DeviceUtil;

import java.util.ArrayList;

class AdListFetchTask implements Runnable {
    private final String name;
    private final IndexCallback callback;
    private final String tag;
    private final int count;
    /**
     * Supplies the Context that AppManager.init last stored.
     */
    final AppManager appManager;

    AdListFetchTask(AppManager appManager, String name, String tag, int count, IndexCallback callback) {
        this.appManager = appManager;
        this.name = name;
        this.tag = tag;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String uType = DeviceUtil.getUserType(appManager.context);
            ArrayList list = ApiClient.getInstance(appManager.context).getTopics(name, tag, count, uType);
            if (list != null && callback != null) {
                callback.onListChanged(list);
            } else {
                callback.onIndexChanged(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onIndexChanged(0);
            }
        }
    }
}
