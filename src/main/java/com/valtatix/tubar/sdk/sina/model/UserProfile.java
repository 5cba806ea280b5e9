package com.valtatix.tubar.sdk.sina.model;

/**
 * The screen name and avatar a sign-in service (Sina or QQ) reports for the signed-in user; they
 * are passed on to the picture server's login.
 */
public class UserProfile {
    public String screenName;
    public String avatarUrl;

    public UserProfile(String screenName, String avatarUrl) {
        this.screenName = screenName;
        this.avatarUrl = avatarUrl;
    }
}
