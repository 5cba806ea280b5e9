/*
 * Enum singleton that holds the Context and device id shared by the helper tasks in this package.
 * Each action starts a new thread or Runnable, and those tasks read back through this instance.
 * init must run first, because context is set only there and every task and the id lookup use it.
 * The device id is cached in memory and in default shared preferences under "SP_DID".
 */
package com.valtatix.tubar.manager.ads;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.IndexCallback;
import com.valtatix.tubar.manager.callback.RefreshCallback;
import com.valtatix.tubar.manager.callback.ToggleCallback;

import java.util.ArrayList;

public enum AppManager {
    INSTANCE;

    public String did;

    private ArrayList cache = null;
    private int counter = 0;
    private ArrayList listeners = new ArrayList();
    private ArrayList pendingItems = new ArrayList();
    /**
     * Package-private so the tasks in this package can read it. Each init call replaces it.
     */
    Context context;
    private volatile boolean syncing = false;


    public static AppManager init(Context context) {
        INSTANCE.context = context;
        return INSTANCE;
    }

    /**
     * Checks memory first, then preferences, then a blocking ApiClient.requestDid call, so on
     * first use it does network work on the calling thread. If all three come up empty it returns
     * the empty string read from preferences.
     */
    public String getDid() {
        if (TextUtils.isEmpty(did)) {
            did = PreferenceManager.getDefaultSharedPreferences(context).getString("SP_DID", "");
        }
        if (TextUtils.isEmpty(did)) {
            try {
                String newDid = ApiClient.getInstance(context).requestDid();
                if (!TextUtils.isEmpty(newDid)) {
                    setDid(newDid);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return did;
    }

    public void fetchDid(RefreshCallback callback) {
        DidFetchThread thread = new DidFetchThread(this, callback);
        thread.start();
    }

    public void setDid(String did) {
        this.did = did;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("SP_DID", did).commit();
    }

    /**
     * category, sortBy and skip become AdListFetchTask's name, tag and count, in that order.
     */
    public void loadAds(String category, String sortBy, int skip, IndexCallback callback) {
        AdListFetchTask task = new AdListFetchTask(this, category, sortBy, skip, callback);
        new Thread(task).start();
    }

    public void checkToggle(String key, String value, ToggleCallback callback) {
        UserCheckThread thread = new UserCheckThread(this, key, value, callback);
        thread.start();
    }

    public void syncAdStats() {
        AdSyncTask task = new AdSyncTask(this);
        new Thread(task).start();
    }


}
