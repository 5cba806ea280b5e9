package com.valtatix.tubar.sdk.qq;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A QQ sign-in: the access token from the sign-in page and the user's openid from /oauth2.0/me.
 * Stored as JSON under the QQ auth key.
 */
public class QQToken {
    public String accessToken = "";
    public String openId = "";

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("access_token", accessToken);
            json.put("openid", openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Reads what toJson wrote. Returns null for empty or unreadable text.
     */
    public static QQToken parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            QQToken token = new QQToken();
            token.accessToken = obj.optString("access_token");
            token.openId = obj.optString("openid");
            return token;
        } catch (JSONException e) {
            return null;
        }
    }
}
