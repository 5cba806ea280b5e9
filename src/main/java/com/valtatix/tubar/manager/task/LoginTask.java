/*
 * Logs a user in through ApiClient with a source type, user id, password and the screen name and
 * avatar from a UserProfile. On a result that carries a user object, it wipes the previous account
 * state from CacheManager before storing the new token and account. It then tells the callback
 * whether the user is new and reports the stored push client id. The work runs synchronously, and
 * every callback call is guarded by a null check.
 */
package com.valtatix.tubar.manager.task;

import android.content.Context;
import android.text.TextUtils;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.ads.ShareManager;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.VisibilityCallback;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdSourceType;
import com.valtatix.tubar.sdk.sina.model.UserProfile;

import org.json.JSONObject;

public class LoginTask {
    Context context;
    VisibilityCallback callback;
    String uid;
    String secret;
    UserProfile credentials;
    AdSourceType sourceType;

    public LoginTask(Context context, AdSourceType adSource, String userName,
                     String password, UserProfile credentials, VisibilityCallback callback) {
        this.context = context;
        this.sourceType = adSource;
        this.callback = callback;
        this.credentials = credentials;
        this.uid = userName;
        this.secret = password;
    }

    /**
     * Every failure path logs out the share manager and calls onProgress(0) when a callback is
     * set. This covers a null result, a missing user object, or any exception but a failed report
     * of the push client id, including a null credentials.
     */
    public void login() {
        ShareManager shareManager = ManagerRegistry.getShareManager(context);
        try {
            ApiClient client = ApiClient.getInstance(context);
            // credentials is dereferenced here, so a null UserProfile fails before any request is
            // sent.
            JSONObject result = client.login(sourceType, uid, credentials.screenName, credentials.avatarUrl, secret);
            if (result != null) {
                // optBoolean yields false when "new_user" is absent, so a response without the
                // flag counts as an existing user.
                boolean isNewUser = result.optBoolean("new_user");
                JSONObject userInfo = result.optJSONObject("user");
                if (userInfo != null) {
                    // optString yields an empty string when "access_token" is missing, and that
                    // empty token is still passed to the share manager.
                    String token = userInfo.optString("access_token");
                    CacheManager cache = CacheManager.init(context);
                    // The old account is cleared, the editor flag reset and the cached content
                    // dropped before the new token is set. This keeps data from the previous login
                    // out of the new session.
                    cache.saveAccountInfo(null);
                    cache.setInternalEditor(false);
                    cache.clearCachedContent();
                    ManagerRegistry.getAdManager(context).setNewLogin(true);
                    shareManager.setAccessToken(token);
                    // The whole response is stored, not only the user object, and the editor flag
                    // is taken from the user's "is_manager" value, which defaults to false.
                    cache.saveAccountInfo(result);
                    cache.setInternalEditor(userInfo.optBoolean("is_manager"));
                    if (callback != null) {
                        callback.onVisibleChanged(isNewUser);
                    }

                    // The user is reported only if a push client id is stored. A failed report
                    // is only logged: the login has already succeeded.
                    String clientId = cache.getPushClientId();
                    if (!TextUtils.isEmpty(clientId)) {
                        try {
                            ApiClient.getInstance(context).reportUser(clientId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    shareManager.logout();
                    if (callback != null) {
                        callback.onProgress(0);
                    }
                }
            } else {
                shareManager.logout();
                if (callback != null) {
                    callback.onProgress(0);
                }
            }
        } catch (Exception e) {
            shareManager.logout();
            e.printStackTrace();
            if (callback != null) {
                callback.onProgress(0);
            }
        }
    }
}
