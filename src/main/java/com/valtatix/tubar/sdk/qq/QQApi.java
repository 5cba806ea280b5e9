package com.valtatix.tubar.sdk.qq;

import android.content.Context;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.sdk.sina.model.UserProfile;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The QQ open API calls the app makes, over HTTP to AppConfig.qqApiBaseUrl. Failed requests and
 * unreadable replies throw; callers catch them.
 */
public class QQApi {
    /** The app's id at QQ: the sign-in page's client_id and the API's oauth_consumer_key. */
    public static final String APP_ID = "YOUR_QQ_APP_ID";

    public QQApi(Context context) {
    }

    /**
     * Asks /oauth2.0/me which user the token belongs to.
     */
    public String getOpenId(Context context, QQToken token) throws IOException, JSONException {
        String url = AppConfig.qqApiBaseUrl + "/oauth2.0/me?access_token="
                + URLEncoder.encode(token.accessToken, "UTF-8");
        return readJson(execute(new HttpGet(url))).optString("openid");
    }

    /**
     * Each call opens its own connection, so there is nothing to set up beforehand.
     */
    public void prepareConnection() {
    }

    /**
     * The user's nickname and avatar, or null when the reply's ret is not 0.
     */
    public UserProfile getUserInfo(QQToken token) throws IOException, JSONException {
        String url = AppConfig.qqApiBaseUrl + "/user/get_user_info?access_token="
                + URLEncoder.encode(token.accessToken, "UTF-8")
                + "&oauth_consumer_key=" + APP_ID
                + "&openid=" + URLEncoder.encode(token.openId, "UTF-8");
        JSONObject json = readJson(execute(new HttpGet(url)));
        if (json.optInt("ret", -1) != 0) {
            return null;
        }
        return new UserProfile(json.optString("nickname"), json.optString("figureurl_qq_2"));
    }

    /**
     * Follows the account with the given name. True when the reply's ret is 0.
     */
    public boolean addIdol(QQToken token, String name) throws IOException, JSONException {
        List<NameValuePair> form = tokenParams(token);
        form.add(new BasicNameValuePair("name", name));
        return postForm("/relation/add_idol", form);
    }

    /**
     * Posts text with a picture to QQ Weibo: the text goes in the query, the file's bytes are the
     * body. True when the reply's ret is 0.
     */
    public boolean postPicture(QQToken token, String text, File file, String mime)
            throws IOException, JSONException {
        String url = AppConfig.qqApiBaseUrl + "/t/add_pic_t?access_token="
                + URLEncoder.encode(token.accessToken, "UTF-8")
                + "&openid=" + URLEncoder.encode(token.openId, "UTF-8")
                + "&content=" + URLEncoder.encode(text, "UTF-8");
        HttpPost post = new HttpPost(url);
        post.setEntity(new FileEntity(file, ContentType.create(mime)));
        return readJson(execute(post)).optInt("ret", -1) == 0;
    }

    /**
     * Shares a link with a picture to QQ Zone. True when the reply's ret is 0.
     */
    public boolean shareFeed(QQToken token, String picUrl, String url, String title, String text)
            throws IOException, JSONException {
        List<NameValuePair> form = tokenParams(token);
        form.add(new BasicNameValuePair("title", title));
        form.add(new BasicNameValuePair("url", url));
        form.add(new BasicNameValuePair("summary", text));
        form.add(new BasicNameValuePair("images", picUrl));
        return postForm("/share/add_share", form);
    }

    private static List<NameValuePair> tokenParams(QQToken token) {
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("access_token", token.accessToken));
        form.add(new BasicNameValuePair("openid", token.openId));
        return form;
    }

    private boolean postForm(String path, List<NameValuePair> form) throws IOException, JSONException {
        HttpPost post = new HttpPost(AppConfig.qqApiBaseUrl + path);
        post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
        return readJson(execute(post)).optInt("ret", -1) == 0;
    }

    /**
     * Sends the request with 10-second timeouts and returns the reply's body as UTF-8 text.
     */
    private String execute(HttpUriRequest request) throws IOException {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 10000);
        HttpClient client = new DefaultHttpClient(params);
        HttpResponse response = client.execute(request);
        HttpEntity entity = response.getEntity();
        return entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
    }

    /**
     * The JSON object in the reply; /oauth2.0/me may wrap it as "callback( {...} );".
     */
    private static JSONObject readJson(String body) throws JSONException {
        int start = body.indexOf('{');
        int end = body.lastIndexOf('}');
        if (start < 0 || end < start) {
            throw new JSONException("no JSON object in reply: " + body);
        }
        return new JSONObject(body.substring(start, end + 1));
    }
}
