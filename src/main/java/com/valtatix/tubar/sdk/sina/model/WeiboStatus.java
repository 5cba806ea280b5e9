package com.valtatix.tubar.sdk.sina.model;

import org.json.JSONObject;

/**
 * A Weibo status from statuses/user_timeline.json. Text is the status's own text; full text adds
 * the text of the status it reposts. The picture is the status's own, else the repost's.
 */
public class WeiboStatus {
    private long id;
    private String text = "";
    private String fullText = "";
    private String picUrl = "";
    private SinaUser user;
    public String rawId = "";

    public WeiboStatus(JSONObject json) {
        id = json.optLong("id");
        rawId = json.optString("idstr");
        text = json.optString("text");
        fullText = text;
        picUrl = json.optString("original_pic");
        JSONObject userJson = json.optJSONObject("user");
        if (userJson != null) {
            user = new SinaUser(userJson);
        }
        JSONObject retweeted = json.optJSONObject("retweeted_status");
        if (retweeted != null) {
            fullText = text + "//" + retweeted.optString("text");
            if (picUrl.length() == 0) {
                picUrl = retweeted.optString("original_pic");
            }
        }
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getFullText() {
        return fullText;
    }

    public String getUserName() {
        return user == null ? "" : user.getScreenName();
    }

    public String getPicUrl() {
        return picUrl;
    }

    public SinaUser getUser() {
        return user;
    }
}
