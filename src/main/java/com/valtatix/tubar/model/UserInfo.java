package com.valtatix.tubar.model;

import com.valtatix.tubar.sdk.sina.model.SinaUser;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A user as the picture server or Sina reports it: the signed-in account, a picture's author or a
 * comment's writer.
 */
public class UserInfo implements Serializable {
    public String uid = "";
    public String screenName = "";
    public String avatarUrl = "";
    public AdSourceType platform = AdSourceType.BUILTIN;
    public int gender = 0;

    public UserInfo() {
    }

    /**
     * Reads the server's user object {user_id, user_screen_name, user_profile_image, gender}.
     * Returns null for a null object.
     */
    public static UserInfo fromJson(JSONObject json, AdSourceType platform) {
        if (json == null) {
            return null;
        }
        UserInfo user = new UserInfo();
        user.uid = json.optString("user_id");
        user.screenName = json.optString("user_screen_name");
        user.avatarUrl = json.optString("user_profile_image");
        user.gender = json.optInt("gender");
        user.platform = platform;
        return user;
    }

    /**
     * The author of a Weibo status. Returns null for a null user.
     */
    public static UserInfo fromSina(SinaUser sinaUser) {
        if (sinaUser == null) {
            return null;
        }
        UserInfo user = new UserInfo();
        user.screenName = sinaUser.getScreenName();
        user.avatarUrl = sinaUser.getAvatarUrl();
        user.platform = AdSourceType.SINA_WEIBO;
        return user;
    }

    public static void copyInto(UserInfo source, UserInfo target) {
        target.uid = source.uid;
        target.screenName = source.screenName;
        target.avatarUrl = source.avatarUrl;
        target.platform = source.platform;
        target.gender = source.gender;
    }
}
