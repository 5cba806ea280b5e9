/*
 * Copies the screen name and avatar URL out of the user JSON and keeps the whole object as text. A
 * null JSON leaves all three fields as empty strings.
 */
package com.valtatix.tubar.sdk.sina.model;

import org.json.JSONObject;

/**
 * A Weibo user object (users/show.json, or the "user" of a status).
 */
public class SinaUser {
    private String screenName = "";
    private String avatarUrl = "";
    public String rawJson = "";

    public SinaUser(JSONObject json) {
        if (json != null) {
            screenName = json.optString("screen_name");
            avatarUrl = json.optString("profile_image_url");
            rawJson = json.toString();
        }
    }

    public String getScreenName() {
        return screenName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
