package com.valtatix.tubar.sdk.qq;

import android.content.Context;

import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdSourceType;

/**
 * Holds the current QQ token. While it is null, each getInstance tries again to load it from the
 * saved QQ auth info.
 */
public class QQSession {
    private static QQSession instance = null;
    private QQToken token = null;

    private QQSession() {
    }

    public static synchronized QQSession getInstance(Context context) {
        if (instance == null) {
            instance = new QQSession();
        }
        if (instance.token == null) {
            instance.token = QQToken.parse(CacheManager.init(context).getAuthInfo(AdSourceType.QQ_WEIBO));
        }
        return instance;
    }

    public void setToken(QQToken token) {
        this.token = token;
    }

    public QQToken getToken() {
        return token;
    }
}
