package com.valtatix.tubar.manager.task;

import android.content.Context;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.ads.ShareManager;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.VisibilityCallback;
import com.valtatix.tubar.manager.database.CacheManager;

/**
 * Logs out by reading the current access token from CacheManager, syncing the app config with it
 * through ApiClient, and handing that same token back to the share manager. On success the
 * callback gets onVisibleChanged(false). Any exception is printed and reported as onProgress(0).
 */
public class LogoutTask {
    VisibilityCallback callback;
    Context context;

    public LogoutTask(Context context, VisibilityCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void logout() {
        String token = CacheManager.init(context).getAccessToken();
        try {
            ApiClient.getInstance(context).syncAppConfig(token);
            ShareManager manager = ManagerRegistry.getShareManager(context);
            manager.setAccessToken(token);
            // callback is used without a null check here and in the catch block, so a non-null
            // callback is a precondition.
            callback.onVisibleChanged(false);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onProgress(0);
        }
    }
}
