/*
 * Builds requests for a picture-sharing backend and turns its JSON replies into cache and model
 * objects. Each public method fills a LinkedHashMap with its own parameters and hands it to
 * sendEncoded (GET), sendMultipart (file upload) or sendSigned (POST). Those helpers first call
 * addCommonParams, which appends device, channel, time and token fields and then an MD5 signature
 * over everything already in the map. Replies are accepted only when their "status" field is "ok",
 * and JsonParser turns the payloads into models. One shared instance holds the latest Context and
 * the endpoint URL fields; syncAppConfig can switch the base URLs to server-supplied mirrors and
 * rebuild those fields.
 */
package com.valtatix.tubar.manager.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.ads.AdManager2;
import com.valtatix.tubar.manager.ads.AppManager;
import com.valtatix.tubar.manager.ads.ShareManager;
import com.valtatix.tubar.manager.ads.SlideRotation;
import com.valtatix.tubar.manager.cache2.CacheHeader;
import com.valtatix.tubar.manager.cache2.ListCacheItem;
import com.valtatix.tubar.manager.cache2.MapCacheItem;
import com.valtatix.tubar.manager.cache2.ModelCacheItem;
import com.valtatix.tubar.model.AdDetail;
import com.valtatix.tubar.model.AdRecord;
import com.valtatix.tubar.model.ActionTarget;
import com.valtatix.tubar.model.AdSource;
import com.valtatix.tubar.model.AdSourceType;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.model.TopicsInfo;
import com.valtatix.tubar.model.SimpleModel;
import com.valtatix.tubar.model.UserInfo;
import com.valtatix.tubar.sdk.sina.WeiboApi;
import com.valtatix.tubar.sdk.sina.model.HostMirror;
import com.valtatix.tubar.util.DeviceUtil;
import com.lib.codec.verify.VerifyCodec;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Meant to be reached through getInstance, which keeps one instance and refreshes its context; the
 * endpoint fields are package-visible strings that syncAppConfig can rewrite at runtime.
 */
public class ApiClient {
    /**
     * One parser and one HTTP helper per client, shared by every request method, so their
     * behaviour applies to all endpoints at once.
     */
    private JsonParser jsonParser = new JsonParser();
    private HttpRequester httpClient = new HttpRequester();
    ShareManager shareManager;

    /**
     * Compared against the "status" field of each reply; a few methods compare against the literal
     * "ok" instead, which is the same text.
     */
    String okStatus = "ok";

    /**
     * Endpoint URLs are built once, when the instance is created, from AppConfig base values. Most
     * endpoints hang off picBaseUrl and the upload endpoints hang off serverBaseUrl. Changing a
     * base later has no effect until refreshApiUrls or refreshUploadUrls rebuilds these fields.
     */
    String didUrl = AppConfig.didUrl;
    String recordActionUrl = AppConfig.picBaseUrl + "/qcpicture/statistc/record_action";
    String appsProductIdUrl = AppConfig.picBaseUrl + "/qcpicture/qcapi/get_apps_productid";
    String adsUrl = AppConfig.picBaseUrl + "/v2/bar/get_ads";
    String usersStatusUrl = AppConfig.picBaseUrl + "/v2/user/get_users_status";
    String sayHiUrl = AppConfig.picBaseUrl + "/v2/user/say_hi";
    String sayHiUrl2 = AppConfig.picBaseUrl + "/v2/user/say_hi";
    String loginUrl = AppConfig.picBaseUrl + "/v2/user/login";
    String logoutUrl = AppConfig.picBaseUrl + "/v2/user/logout";
    String subscribeBarUrl = AppConfig.picBaseUrl + "/v2/bar/subscribe_bar";
    String unsubscribeBarUrl = AppConfig.picBaseUrl + "/v2/bar/unsubscribe_bar";
    String subscribedBarsUrl = AppConfig.picBaseUrl + "/v2/bar/get_subscribed_bars";
    String barInfoUrl = AppConfig.picBaseUrl + "/v2/bar/get_bar_info";
    String commentsUrl = AppConfig.picBaseUrl + "/v2/comment/get_comments_sort_by_field";
    String commentPictureUrl = AppConfig.picBaseUrl + "/v2/comment/comment_picture";
    String barPicturesUrl = AppConfig.picBaseUrl + "/v2/picture/get_bar_pictures";
    String updatePictureInfoUrl = AppConfig.picBaseUrl + "/v2/picture/update_picture_info";
    String deletePictureUrl = AppConfig.picBaseUrl + "/v2/picture/delete_picture";
    String collectPictureUrl = AppConfig.picBaseUrl + "/v2/picture/collect_picture";
    /**
     * The upload endpoints use serverBaseUrl, so they follow the upload_server mirror chosen in
     * syncAppConfig rather than the API mirror.
     */
    String uploadPictureUrl = AppConfig.serverBaseUrl + "/v2/picture/upload_picture";
    String uploadPictureAudioUrl = AppConfig.serverBaseUrl + "/v2/picture/upload_picture_audio";
    String uploadCommentUrl = AppConfig.serverBaseUrl + "/v2/comment/upload_comment";
    String searchBarUrl = AppConfig.picBaseUrl + "/v2/bar/search_bar_by_name";
    String updateBarInfoUrl = AppConfig.picBaseUrl + "/v2/bar/update_bar_info";
    String userBarsUrl = AppConfig.picBaseUrl + "/v2/bar/get_user_bars";
    String reportUserUrl = AppConfig.picBaseUrl + "/v2/user/report";
    String uploadFileUrl = AppConfig.serverBaseUrl + "/v2/upload/upload_file";
    String feedsUrl = AppConfig.picBaseUrl + "/v2/feed/get_feeds";
    String categoriesUrl = AppConfig.picBaseUrl + "/v2/bar/get_categories";
    String categoryBarsUrl = AppConfig.picBaseUrl + "/v2/bar/get_category_bars";
    String searchKeywordsUrl = AppConfig.picBaseUrl + "/v2/picture/search_keywords";
    String searchPictureUrl = AppConfig.picBaseUrl + "/v2/picture/search_picture";
    String createBarUrl = AppConfig.picBaseUrl + "/v2/bar/create_bar";
    String likeUrl = AppConfig.picBaseUrl + "/v2/picture/like";
    String unlikeUrl = AppConfig.picBaseUrl + "/v2/picture/unlike";
    String deleteCommentUrl = AppConfig.picBaseUrl + "/v2/comment/delete_comment";
    String reportCommentUrl = AppConfig.picBaseUrl + "/v2/comment/report";
    String reportPictureUrl = AppConfig.picBaseUrl + "/v2/picture/report";
    String readMessageUrl = AppConfig.picBaseUrl + "/v2/message/read_message";
    String userInfoUrl = AppConfig.picBaseUrl + "/v2/user/get_user_info";
    String subscribedBarsUrl2 = AppConfig.picBaseUrl + "/v2/bar/get_subscribed_bars";
    String likePicturesUrl = AppConfig.picBaseUrl + "/v2/picture/get_like_pictures";
    String messagesUrl = AppConfig.picBaseUrl + "/v2/message/get_messages";
    String sharePictureUrl = AppConfig.picBaseUrl + "/v2/picture/share_picture";
    String deleteBarUrl = AppConfig.picBaseUrl + "/v2/bar/delete_bar";
    String topicsUrl = AppConfig.picBaseUrl + "/v2/bar/get_topics";
    String dailyPostersUrl = AppConfig.picBaseUrl + "/v2/clients/daily_posters";
    String pictureStatisticsUrl = AppConfig.picBaseUrl + "/v2/picture/statistics";
    String pictureInfoUrl = AppConfig.picBaseUrl + "/v2/picture/get_picture_info";
    String dailyImagesUrl = AppConfig.picBaseUrl + "/v2/clients/daily_images";
    String collectBarsUrl = AppConfig.picBaseUrl + "/v2/picture/get_collect_bars";
    String interestUrl = AppConfig.picBaseUrl + "/v2/user/interest";
    String dailyHeadlinesUrl = AppConfig.picBaseUrl + "/v2/clients/daily_headlines";
    String topsUrl = AppConfig.picBaseUrl + "/v2/clients/tops";
    String topBarsUrl = AppConfig.picBaseUrl + "/v2/clients/top_bars";
    String topBannersUrl = AppConfig.picBaseUrl + "/v2/clients/top_banners";
    String gamesCatalogUrl = AppConfig.picBaseUrl + "/v2/games/catalog";
    String gamesContentsUrl = AppConfig.picBaseUrl + "/v2/games/contents";
    String gamesReportUrl = AppConfig.picBaseUrl + "/v2/games/report";
    String requestVerifyUrl = AppConfig.picBaseUrl + "/v2/user/request_verify";
    String verifyUrl = AppConfig.picBaseUrl + "/v2/user/verify";
    String feedsByCategoryUrl = AppConfig.picBaseUrl + "/v2/feed/feeds_by_category";
    String timelineByCategoryUrl = AppConfig.picBaseUrl + "/v2/feed/timeline_by_category";
    String functionToggleUrl = AppConfig.picBaseUrl + "/v2/clients/function_toggle";
    String advertisesUrl = AppConfig.picBaseUrl + "/v2/clients/advertises";
    String clientStatisticsUrl = AppConfig.picBaseUrl + "/v2/clients/statistics";

    /**
     * Assigned only by getInstance, not by the constructor; addCommonParams, requestDid,
     * getFeedsByCategory, commentPicture and syncAppConfig all read it, so those calls rely on the
     * instance having come from getInstance.
     */
    private Context context;

    /**
     * Looks up the ShareManager once; the context passed here is not stored in the field.
     */
    public ApiClient(Context context) {
        shareManager = ManagerRegistry.getShareManager(context);
    }

    private static ApiClient instance;

    /**
     * Each call overwrites the stored context with the caller's, so later requests use the most
     * recently supplied context rather than the one present at creation.
     */
    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        instance.context = context;
        return instance;
    }

    /**
     * MD5 hex of a fixed salt followed by the decimal millisecond time; for example, time 1000
     * hashes the salt followed by "1000". Only requestDid uses this, in place of signParams.
     */
    private String buildSignature(long time) {
        return md5("YOUR_SIGNATURE_SALT" + time);
    }

    /**
     * Adds the common fields and signature to the map, then joins the entries in insertion order
     * as key=value pairs, with values URL-encoded as UTF-8 and keys left as they are. The result,
     * such as "user_id=7&os=android&...", becomes the GET query. Each value is cast to String, and
     * URLEncoder.encode rejects null, which is why callers replace empty ids with "".
     */
    private String sendEncoded(String url, LinkedHashMap params) throws UnsupportedEncodingException {
        addCommonParams(params);
        StringBuffer sb = new StringBuffer();
        if (params != null) {
            boolean isFirst = true;
            Set<String> keys = params.keySet();
            for (String key : keys) {
                // The first pair gets no leading "&"; every later pair is prefixed with one.
                if (isFirst) {
                    isFirst = false;
                } else {
                    sb.append("&");
                }
                // Values are encoded only here, after signing, so the signature covers the raw
                // values and not their encoded form.
                sb.append(key).append("=").append(URLEncoder.encode((String) params.get(key), "UTF-8"));
            }
        }
        return httpClient.httpGet(url, sb.toString());
    }

    /**
     * Builds the query string exactly as sendEncoded does, common fields and signature included,
     * but sends it through uploadFile together with the file body.
     */
    private String sendMultipart(String url, LinkedHashMap params, File file, SimpleModel model) throws Exception {
        addCommonParams(params);
        StringBuffer sb = new StringBuffer();
        if (params != null) {
            boolean isFirst = true;
            Set<String> keys = params.keySet();
            for (String key : keys) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    sb.append("&");
                }
                sb.append(key).append("=").append(URLEncoder.encode((String) params.get(key), "UTF-8"));
            }
        }
        return httpClient.uploadFile(url, sb.toString(), file);
    }

    // MD5 over the key-sorted parameters followed by the app secret
    private String signParams(HashMap params) {
        Set<String> keys = params.keySet();
        // Copies the keys into a separate list so that sorting leaves the map's insertion order
        // untouched; sendEncoded still emits the pairs in that original order.
        LinkedList<String> sortedKeys = new LinkedList<String>(keys);
        // Uses the order that StringComparator defines, so the server has to sort the keys the
        // same way to reproduce the hash.
        Collections.sort(sortedKeys, new StringComparator());
        StringBuffer sb = new StringBuffer();
        boolean isFirst = true;
        for (String key : sortedKeys) {
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append("&");
            }
            // Values are appended unencoded through StringBuffer.append(Object), so a null value
            // contributes the text "null" to the signed string.
            sb.append(key).append("=").append(params.get(key));
        }
        String sign = sb.toString();
        // The secret goes after the joined pairs, e.g. md5("a=1&b=2" + secret). It is hashed but
        // never sent in the request.
        sign = md5(sign + "YOUR_APP_SECRET");
        return sign;
    }

    /**
     * Same common fields and signature as the GET path, but the map itself is passed to httpPost
     * with no local URL-encoding, which is why this method declares no
     * UnsupportedEncodingException.
     */
    private String sendSigned(String url, LinkedHashMap params) {
        addCommonParams(params);
        return httpClient.httpPost(url, params);
    }

    /**
     * Rebuilds the four serverBaseUrl-based endpoints; syncAppConfig calls it right after changing
     * AppConfig.serverBaseUrl.
     */
    private void refreshUploadUrls() {
        uploadPictureUrl = AppConfig.serverBaseUrl + "/v2/picture/upload_picture";
        uploadPictureAudioUrl = AppConfig.serverBaseUrl + "/v2/picture/upload_picture_audio";
        uploadCommentUrl = AppConfig.serverBaseUrl + "/v2/comment/upload_comment";
        uploadFileUrl = AppConfig.serverBaseUrl + "/v2/upload/upload_file";
    }

    /**
     * Re-reads didUrl and rebuilds the picBaseUrl-based endpoint fields listed here from the
     * current AppConfig.picBaseUrl; fields not reassigned here keep the base they were built with.
     */
    private void refreshApiUrls() {
        didUrl = AppConfig.didUrl;
        recordActionUrl = AppConfig.picBaseUrl + "/qcpicture/statistc/record_action";
        appsProductIdUrl = AppConfig.picBaseUrl + "/qcpicture/qcapi/get_apps_productid";
        adsUrl = AppConfig.picBaseUrl + "/v2/bar/get_ads";
        usersStatusUrl = AppConfig.picBaseUrl + "/v2/user/get_users_status";
        sayHiUrl = AppConfig.picBaseUrl + "/v2/user/say_hi";
        loginUrl = AppConfig.picBaseUrl + "/v2/user/login";
        logoutUrl = AppConfig.picBaseUrl + "/v2/user/logout";
        subscribeBarUrl = AppConfig.picBaseUrl + "/v2/bar/subscribe_bar";
        unsubscribeBarUrl = AppConfig.picBaseUrl + "/v2/bar/unsubscribe_bar";
        subscribedBarsUrl = AppConfig.picBaseUrl + "/v2/bar/get_subscribed_bars";
        barInfoUrl = AppConfig.picBaseUrl + "/v2/bar/get_bar_info";
        commentsUrl = AppConfig.picBaseUrl + "/v2/comment/get_comments_sort_by_field";
        commentPictureUrl = AppConfig.picBaseUrl + "/v2/comment/comment_picture";
        barPicturesUrl = AppConfig.picBaseUrl + "/v2/picture/get_bar_pictures";
        updatePictureInfoUrl = AppConfig.picBaseUrl + "/v2/picture/update_picture_info";
        deletePictureUrl = AppConfig.picBaseUrl + "/v2/picture/delete_picture";
        collectPictureUrl = AppConfig.picBaseUrl + "/v2/picture/collect_picture";
        searchBarUrl = AppConfig.picBaseUrl + "/v2/bar/search_bar_by_name";
        updateBarInfoUrl = AppConfig.picBaseUrl + "/v2/bar/update_bar_info";
        userBarsUrl = AppConfig.picBaseUrl + "/v2/bar/get_user_bars";
        reportUserUrl = AppConfig.picBaseUrl + "/v2/user/report";
        feedsUrl = AppConfig.picBaseUrl + "/v2/feed/get_feeds";
        categoriesUrl = AppConfig.picBaseUrl + "/v2/bar/get_categories";
        categoryBarsUrl = AppConfig.picBaseUrl + "/v2/bar/get_category_bars";
        searchKeywordsUrl = AppConfig.picBaseUrl + "/v2/picture/search_keywords";
        searchPictureUrl = AppConfig.picBaseUrl + "/v2/picture/search_picture";
        createBarUrl = AppConfig.picBaseUrl + "/v2/bar/create_bar";
        likeUrl = AppConfig.picBaseUrl + "/v2/picture/like";
        unlikeUrl = AppConfig.picBaseUrl + "/v2/picture/unlike";
        deleteCommentUrl = AppConfig.picBaseUrl + "/v2/comment/delete_comment";
        reportCommentUrl = AppConfig.picBaseUrl + "/v2/comment/report";
        reportPictureUrl = AppConfig.picBaseUrl + "/v2/picture/report";
        readMessageUrl = AppConfig.picBaseUrl + "/v2/message/read_message";
        userInfoUrl = AppConfig.picBaseUrl + "/v2/user/get_user_info";
        subscribedBarsUrl2 = AppConfig.picBaseUrl + "/v2/bar/get_subscribed_bars";
        likePicturesUrl = AppConfig.picBaseUrl + "/v2/picture/get_like_pictures";
        messagesUrl = AppConfig.picBaseUrl + "/v2/message/get_messages";
        sharePictureUrl = AppConfig.picBaseUrl + "/v2/picture/share_picture";
        deleteBarUrl = AppConfig.picBaseUrl + "/v2/bar/delete_bar";
        topicsUrl = AppConfig.picBaseUrl + "/v2/bar/get_topics";
        dailyPostersUrl = AppConfig.picBaseUrl + "/v2/clients/daily_posters";
        pictureStatisticsUrl = AppConfig.picBaseUrl + "/v2/picture/statistics";
        dailyImagesUrl = AppConfig.picBaseUrl + "/v2/clients/daily_images";
        collectBarsUrl = AppConfig.picBaseUrl + "/v2/picture/get_collect_bars";
        interestUrl = AppConfig.picBaseUrl + "/v2/user/interest";
        dailyHeadlinesUrl = AppConfig.picBaseUrl + "/v2/clients/daily_headlines";
        topsUrl = AppConfig.picBaseUrl + "/v2/clients/tops";
        topBarsUrl = AppConfig.picBaseUrl + "/v2/clients/top_bars";
        topBannersUrl = AppConfig.picBaseUrl + "/v2/clients/top_banners";
        gamesCatalogUrl = AppConfig.picBaseUrl + "/v2/games/catalog";
        gamesContentsUrl = AppConfig.picBaseUrl + "/v2/games/contents";
        gamesReportUrl = AppConfig.picBaseUrl + "/v2/games/report";
        requestVerifyUrl = AppConfig.picBaseUrl + "/v2/user/request_verify";
        verifyUrl = AppConfig.picBaseUrl + "/v2/user/verify";
        feedsByCategoryUrl = AppConfig.picBaseUrl + "/v2/feed/feeds_by_category";
        timelineByCategoryUrl = AppConfig.picBaseUrl + "/v2/feed/timeline_by_category";
        functionToggleUrl = AppConfig.picBaseUrl + "/v2/clients/function_toggle";
        advertisesUrl = AppConfig.picBaseUrl + "/v2/clients/advertises";
        clientStatisticsUrl = AppConfig.picBaseUrl + "/v2/clients/statistics";
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, 32
     * characters for any input. If the MD5 algorithm is unavailable, it returns its initial value
     * and prints the stack trace.
     */
    private String md5(String string) {
        String resultString = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes(), 0, string.getBytes().length);
            byte[] result = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                // Masking with 0xFF maps the signed byte into 0..255; for example, byte -1 becomes
                // 255, which gives "ff".
                int i = b & 0xFF;
                String hex = Integer.toHexString(i);
                // Values 0..15 give a single hex digit, so they are padded; for example, byte 10
                // gives "a", which becomes "0a" and keeps the width at two digits per byte.
                if (i <= 0xF) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            resultString = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return resultString;
    }

    public ListCacheItem getUserBars(String userId) throws UnsupportedEncodingException, JSONException {
        // The item is returned even when the status is not ok, with loaded false and items left as
        // constructed, so callers must check loaded.
        ListCacheItem listCacheItem = new ListCacheItem();
        LinkedHashMap params = new LinkedHashMap();
        params.put("user_id", userId);
        String input = sendEncoded(userBarsUrl, params);
        JSONObject jsonObject = new JSONObject(input);
        listCacheItem.loaded = jsonObject.optString("status").equals(okStatus);
        if (listCacheItem.loaded) {
            ArrayList models = new ArrayList();
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            // pageToken stores the JSON text of the whole data array, not a cursor. With status ok
            // the reply is expected to carry an array under "data".
            listCacheItem.pageToken = jsonArray.toString();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject barJson = jsonArray.optJSONObject(i);
                models.add(jsonParser.parseBarSummary(barJson));
            }
            listCacheItem.items = models;
        }
        return listCacheItem;
    }

    public ModelCacheItem createBar(String barName, String barProfileImage, String barShortDesc) throws UnsupportedEncodingException, JSONException {
        ModelCacheItem modelCacheItem = new ModelCacheItem();
        LinkedHashMap params = new LinkedHashMap();
        params.put("bar_name", barName);
        params.put("bar_profile_image", barProfileImage);
        params.put("bar_short_desc", barShortDesc);
        String input = sendEncoded(createBarUrl, params);
        JSONObject jsonObject = new JSONObject(input);

        // index reports the outcome: 200 when the bar was created, with model filled from "data";
        // 72001 when the server's msg.code is 72001; otherwise it stays 0. For example, a failure
        // with code 50000 yields index 0 and a null model.
        int index = 0;
        boolean success = jsonObject.optString("status").equals(okStatus);
        if (success) {
            index = 200;
        }

        if (!success) {
            JSONObject msg = jsonObject.optJSONObject("msg");
            // error code 72001 is passed on to the caller
            if (msg.optInt("code") == 72001) {
                index = 72001;
            }
        } else {
            JSONObject data = jsonObject.optJSONObject("data");
            modelCacheItem.model = jsonParser.parseBarSummary(data);
        }
        modelCacheItem.index = index;

        return modelCacheItem;
    }

    public CacheHeader getBarPictures(String barId, String sinceId, String maxId, int count) throws UnsupportedEncodingException {
        LinkedHashMap params = new LinkedHashMap();
        params.put("bar_id", barId);
        // Empty or null bounds are sent as "" so the encoder never sees null; the server receives
        // both keys on every call.
        params.put("since_id", TextUtils.isEmpty(sinceId) ? "" : sinceId);
        params.put("max_id", TextUtils.isEmpty(maxId) ? "" : maxId);
        params.put("count", String.valueOf(count));
        // Thumbnail size and screen resolution come from AppConfig, so pictures arrive sized for
        // this device.
        params.put("preview", AppConfig.thumbSize);
        params.put("resolution", AppConfig.screenSizeText);
        String json = sendEncoded(barPicturesUrl, params);

        // parsePictureList throws when the status is not ok, so a failed request surfaces as an
        // exception rather than an empty list.
        return parsePictureList(json);
    }

    public MapCacheItem getFeeds(String sinceTime, String untilTime, int count, String resolution) throws UnsupportedEncodingException {
        LinkedHashMap params = new LinkedHashMap();
        // Time bounds are sent only when non-empty; the upper bound travels under the key
        // "max_time".
        if (!TextUtils.isEmpty(sinceTime)) {
            params.put("since_time", sinceTime);
        }
        if (!TextUtils.isEmpty(untilTime)) {
            params.put("max_time", untilTime);
        }
        params.put("count", String.valueOf(count));
        // resolution is sent unconditionally, so it must not be null or the URL encoder throws.
        params.put("resolution", resolution);

        String json = sendEncoded(feedsUrl, params);

        return parseFeedPage(json);
    }

    public MapCacheItem getFeedsByCategory(String categoryId, String sinceTime, String untilTime, int count, String resolution) throws UnsupportedEncodingException {
        LinkedHashMap params = new LinkedHashMap();
        if (!TextUtils.isEmpty(sinceTime)) {
            params.put("since_time", sinceTime);
        }
        if (!TextUtils.isEmpty(untilTime)) {
            params.put("max_time", untilTime);
        }
        // Gender comes from DeviceUtil.getUserType using the stored context, unlike
        // getTimelineByCategory, which always sends "n".
        params.put("gender", DeviceUtil.getUserType(context));
        params.put("count", String.valueOf(count));
        params.put("resolution", resolution);
        params.put("category_id", categoryId);
        String json = sendEncoded(feedsByCategoryUrl, params);

        return parseFeedPage(json);
    }

    // 获取渠道识别码 (did)
    public String requestDid() throws UnsupportedEncodingException, JSONException {
        // Unlike the other requests, this does not go through addCommonParams. It builds its own
        // field set and signs it with buildSignature over the request time instead of signParams.
        // The body is form-encoded and POSTed raw to didUrl.
        DeviceUtil deviceUtil = DeviceUtil.getInstance();
        String imei = deviceUtil.getImei(context);
        LinkedHashMap params = new LinkedHashMap();
        // The verify field is VerifyCodec.encode applied to the output of DeviceUtil.xorDecode(),
        // followed by the IMEI, "|" and the device model.
        String key = DeviceUtil.xorDecode() + imei + "|" + DeviceUtil.getDeviceModel();
        String verify = VerifyCodec.encode(key);
        params.put("imei", imei);
        params.put("cua", DeviceUtil.getDeviceModel());
        params.put("verify", verify);
        params.put("productid", "YOUR_PRODUCT_ID");
        params.put("channel", deviceUtil.getChannel(context));
        params.put("subchannel", deviceUtil.getSubChannel(context));
        params.put("clientversion", "10001");

        // The same timestamp feeds both the signature and the requesttime field, so the server can
        // recompute the hash from the request alone.
        long requesttime = System.currentTimeMillis();
        String sign = buildSignature(requesttime);
        params.put("signature",sign);
        params.put("requesttime", String.valueOf(requesttime));
        params.put("appkey", "YOUR_APP_KEY");
        params.put("appsecret", "YOUR_APP_SECRET");

        StringBuffer sb = new StringBuffer();
        if (params != null) {
            boolean isFirst = true;
            Set<String> keys = params.keySet();
            for (String key1 : keys) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    sb.append("&");
                }
                sb.append(key1).append("=").append(URLEncoder.encode((String) params.get(key1), "UTF-8"));
            }
        }

        String result = httpClient.httpPostRaw(didUrl, sb.toString());

        // Returns the "data" string only for an ok reply. An empty body or a non-ok status gives
        // null, and a body that is not JSON makes the JSONObject constructor throw JSONException.
        if (!TextUtils.isEmpty(result)) {
            JSONObject model = new JSONObject(result);
            if (model != null) {
                String status = model.optString("status");
                if (status != null && status.equals("ok")) {
                    String did = model.optString("data");
                    return did;
                }
            }
        }
        return null;
    }

    /**
     * If nothing exists at the path, no request is made and "" is returned; otherwise it returns
     * the raw server reply from sendMultipart.
     */
    public String uploadFile(String filePath, String type) throws Exception {
        String result = "";
        File file = new File(filePath);
        if (file.exists()) {
            LinkedHashMap params = new LinkedHashMap();
            params.put("type", type);
            params.put("file_name", file.getName());
            // The file length is sent as a decimal byte count, e.g. "20480" for a 20 KB file.
            params.put("file_bytes", String.valueOf(file.length()));
            result = sendMultipart(uploadFileUrl, params, file, null);
        }
        return result;
    }

    // for platforms other than BUILTIN the picture url and third-party user id are sent too
    public String collectPicture(String pictureId, String barId, AdSourceType platform, String pictureUrl, String thirdUserId) throws UnsupportedEncodingException {
        LinkedHashMap params = new LinkedHashMap();
        params.put("picture_id", pictureId);
        params.put("bar_id", barId);
        params.put("platform", platform.toString());
        if (AdSourceType.BUILTIN != platform) {
            params.put("picture_url", pictureUrl);
            params.put("third_user_id", thirdUserId);
        }
        return sendEncoded(collectPictureUrl, params);
    }

    public ArrayList getComments(String pictureId, AdSourceType platform, int count) throws UnsupportedEncodingException, JSONException {
        // The sorting is fixed: newest first (sort -1 on created_at), always page 1, so count is
        // the only paging control.
        LinkedHashMap params = new LinkedHashMap();
        params.put("picture_id", pictureId);
        params.put("platform", platform.toString());
        params.put("sort", "-1");
        params.put("sort_field", "created_at");
        params.put("page", "1");
        params.put("count", String.valueOf(count));

        // The list stays empty when the status is not ok; with status ok, "data.comments" is
        // expected to be present.
        ArrayList comments = new ArrayList();
        String input = sendEncoded(commentsUrl, params);
        JSONObject jsonObject = new JSONObject(input);
        if (jsonObject.optString("status").equals(okStatus)) {
            JSONObject data = jsonObject.optJSONObject("data");
            JSONArray jsonArray = data.optJSONArray("comments");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject commentJson = jsonArray.optJSONObject(i);
                // Reply fields are stored in AdSource fields whose names differ from their
                // content. The comment text goes in logo, the creation time in url, the like count
                // in priority, the reply target's name in shareText, the author in position and
                // the comment id in name.
                AdSource comment = new AdSource();
                comment.logo = commentJson.optString("content");
                comment.url = commentJson.optString("created_at");
                comment.priority = commentJson.optInt("ding_times");// 评论赞
                comment.sourceType = platform;
                comment.shareText = commentJson.optString("parent_user_name");// 被回复人昵称
                JSONObject user = commentJson.optJSONObject("user");
                UserInfo author = new UserInfo();
                author.avatarUrl = user.optString("user_profile_image");
                author.screenName = user.optString("user_screen_name");
                // An author platform of "qianchi" (compared case-insensitively) maps to BUILTIN;
                // any other value, missing included, maps to SINA_WEIBO.
                if ("qianchi".equalsIgnoreCase(user.optString("platform")))
                    author.platform = AdSourceType.BUILTIN;
                else
                    author.platform = AdSourceType.SINA_WEIBO;
                author.uid = user.optString("user_id");
                comment.position = author;
                comment.name = commentJson.optString("_id");
                // Audio info is attached only when audio_mp3 is non-empty; duration defaults to 0
                // when absent.
                if (!TextUtils.isEmpty(commentJson.optString("audio_mp3"))) {
                    comment.schedule = new com.valtatix.tubar.model.AudioInfo();
                    comment.schedule.url = commentJson.optString("audio_mp3");
                    comment.schedule.duration = commentJson.optInt("duration");
                }
                comments.add(comment);
            }
        }
        return comments;
    }

    public JSONObject login(AdSourceType platform, String thirdUserId, String screenName, String profileUrl, String accessToken) throws UnsupportedEncodingException, JSONException {
        LinkedHashMap params = new LinkedHashMap();
        params.put("third_user_id", thirdUserId);
        String platformParam = platform.toString();
        // QQ_WEIBO goes to the server as "qq"; every other platform is sent as its toString()
        // value.
        if (platform == AdSourceType.QQ_WEIBO) {
            platformParam = "qq";
        }
        params.put("platform", platformParam);
        params.put("screen_name", screenName);
        params.put("profile_image_url", profileUrl);
        params.put("token", accessToken);
        String input = sendEncoded(loginUrl, params);
        JSONObject jsonObject = new JSONObject(input);
        // Returns the "data" object for an ok reply and null otherwise; a body that is not JSON
        // throws JSONException.
        if (jsonObject.optString("status").equals(okStatus)) {
            return jsonObject.optJSONObject("data");
        }
        return null;
    }

    public void addCommonParams(LinkedHashMap params) {
        // Mutates the caller's map in place; a null map is left alone and nothing is signed. Keys
        // already present keep their position but take these values, so an access_token put by a
        // caller is replaced by ShareManager's token.
        if (params != null) {
            params.put("os", "android");
            params.put("appkey", "YOUR_APP_KEY");
            String did = AppManager.init(context).getDid();
            params.put("did", did);
            params.put("productid", "YOUR_PRODUCT_ID");
            params.put("channel", DeviceUtil.getInstance().getChannel(context));
            params.put("subchannel", DeviceUtil.getInstance().getSubChannel(context));
            params.put("clientversion", "10001");
            // A fresh millisecond time goes into every request, so repeating the same call
            // produces a different signature each time.
            long requestTime = System.currentTimeMillis();
            params.put("requesttime", String.valueOf(requestTime));
            String accessToken = ManagerRegistry.getShareManager(context).getAccessToken();
            // A missing token is sent as "", which keeps the encoder from receiving null.
            params.put("access_token", accessToken == null ? "" : accessToken);
            // Signed after every other field is in place; the signature entry is added last, so it
            // is not part of its own input.
            String signature = signParams(params);
            params.put("signature", signature);
        }
    }

    public boolean commentPicture(String pictureId, AdSourceType platform, String content, String parentCommentId, String parentUserName) throws UnsupportedEncodingException, JSONException {
        LinkedHashMap params = new LinkedHashMap();
        params.put("picture_id", pictureId);
        params.put("platform", platform.toString());
        params.put("content", content);
        if (platform == AdSourceType.SINA_WEIBO) {
            // For SINA_WEIBO the Weibo user id is taken from WeiboApi's current token, so a token
            // must already be loaded for this call.
            params.put("third_user_uid", String.valueOf(WeiboApi.getInstance(context).token.uid));
        }
        // Reply fields are added only for a reply; a top-level comment omits both parent_id and
        // parent_user_name.
        if (!TextUtils.isEmpty(parentCommentId)) {
            params.put("parent_id", parentCommentId);
        }
        if (!TextUtils.isEmpty(parentUserName)) {
            params.put("parent_user_name", parentUserName);
        }
        String input = sendEncoded(commentPictureUrl, params);
        JSONObject jsonObject = new JSONObject(input);
        return jsonObject.optString("status").equals(okStatus);
    }

    // "feeds" entries are parsed as type 1, "covers" entries as type 2
    public ArrayList getAdvertises() throws UnsupportedEncodingException, JSONException {
        LinkedHashMap params = new LinkedHashMap();
        // The result depends on the reply: null for an empty body, an empty list once a JSON body
        // is parsed but the status is not ok or data is missing, and otherwise feeds entries
        // followed by covers entries in server order.
        ArrayList<AdRecord> ads = null;
        String result = sendEncoded(advertisesUrl, params);
        if (!TextUtils.isEmpty(result)) {
            JSONObject model = new JSONObject(result);
            if (model != null) {
                ads = new ArrayList<AdRecord>();
                String status = model.optString("status");
                if (status != null && status.equals("ok")) {
                    JSONObject data = model.optJSONObject("data");
                    if (data != null) {
                        JSONArray feeds = data.optJSONArray("feeds");
                        if (feeds != null) {
                            int length = feeds.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject adJson = feeds.optJSONObject(i);
                                AdRecord ad = jsonParser.parseBanner(adJson, 1);
                                ads.add(ad);
                            }
                        }
                        feeds = data.optJSONArray("covers");
                        if (feeds != null) {
                            int length = feeds.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject adJson = feeds.optJSONObject(i);
                                AdRecord ad = jsonParser.parseBanner(adJson, 2);
                                ads.add(ad);
                            }
                        }
                    }
                }
            }
        }
        return ads;
    }

    public ArrayList getTopics(String sinceId, String maxId, int count, String gender) throws UnsupportedEncodingException, JSONException {
        LinkedHashMap params = new LinkedHashMap();
        // The platform is hard-coded to "ANDROID" here rather than taken from AdSourceType.
        params.put("platform", "ANDROID");
        params.put("gender", gender);
        params.put("since_id", TextUtils.isEmpty(sinceId) ? "" : sinceId);
        params.put("max_id", TextUtils.isEmpty(maxId) ? "" : maxId);
        // 请求条数
        params.put("count", "" + count);
        // The result depends on the reply: null for an empty body or a non-ok status, an empty
        // list for an ok reply without topics, and otherwise one entry per topic.
        ArrayList<TopicsInfo> models = null;
        String result = sendEncoded(topicsUrl, params);
        if (!TextUtils.isEmpty(result)) {
            JSONObject model = new JSONObject(result);
            if (model != null) {
                String status = model.optString("status");
                if (status != null && status.equals("ok")) {
                    models = new ArrayList<TopicsInfo>();
                    JSONObject data = model.optJSONObject("data");
                    JSONArray adCardArray = data.optJSONArray("topics");
                    if (adCardArray != null && adCardArray.length() > 0) {
                        for (int i = 0; i < adCardArray.length(); i++) {
                            JSONObject topicJson = adCardArray.optJSONObject(i);
                            // Each topic is parsed from the nested "content" object; the id and
                            // paging fields are then copied onto it from the outer entry and from
                            // data.
                            TopicsInfo topic = jsonParser.parseActionItem(topicJson.optJSONObject("content"));

                            topic.topicId = topicJson.optString("id");
                            // The server's has_more is used only on the first page, when sinceId
                            // is empty; for example, sinceId "" with has_more false gives false,
                            // while any non-empty sinceId forces true.
                            topic.hasMore = TextUtils.isEmpty(sinceId) ? data.optBoolean("has_more") : true;
                            topic.total = data.optInt("total");
                            models.add(topic);
                        }
                    } else {
                        models = new ArrayList<TopicsInfo>();
                    }
                }
            }
        }

        return models;
    }

    public ArrayList getTimelineByCategory(String categoryId, String sinceId, String maxId, int count, String resolution) throws UnsupportedEncodingException {
        LinkedHashMap params = new LinkedHashMap();
        if (!TextUtils.isEmpty(sinceId)) {
            params.put("since_id", sinceId);
        }
        if (!TextUtils.isEmpty(maxId)) {
            params.put("max_id", maxId);
        }
        // Gender is fixed at "n" here, whereas getFeedsByCategory sends the device's user type.
        params.put("gender", "n");
        params.put("count", String.valueOf(count));
        params.put("resolution", resolution);
        params.put("category_id", categoryId);
        String json = sendEncoded(timelineByCategoryUrl, params);

        // Only entries that have feed_data.action_data are turned into feeds; parseFeeds skips the
        // others.
        return parseFeeds(json);
    }

    // 同步服务器端广告开关和服务器地址
    public JSONObject syncAppConfig(String accessToken) throws UnsupportedEncodingException, JSONException {
        LinkedHashMap params = new LinkedHashMap();
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("access_token", accessToken);
        }
        // Shares its endpoint with sayHiUrl; the reply carries ad settings and server lists, which
        // are applied to global managers and AppConfig as a side effect.
        String result = sendEncoded(sayHiUrl, params);
        if (!TextUtils.isEmpty(result)) {
            JSONObject model = new JSONObject(result);
            String status = model.optString("status");
            if (status != null && status.equals("ok")) {
                JSONObject data = model.optJSONObject("data");
                if (data != null) {
                    JSONObject adJo = data.optJSONObject("ad");
                    if (adJo != null) {
                        // Missing keys read as 0 through optInt, so an "ad" object without them
                        // turns the cover and feed switches off.
                        int coverSwitch = adJo.optInt("cover_switch");// 开机广告开关
                        int feedSwitch = adJo.optInt("feed_switch");// 动态广告开关
                        int feedInterval = adJo.optInt("feed_interval");
                        Log.e("ad", "coverSwitch   ==   " + coverSwitch);
                        AdManager2.getInstance().setCoverSwitch(context, coverSwitch);
                        AdManager2.getInstance().setFeedSwitch(context, feedSwitch);
                        AdManager2.getInstance().setFeedInterval(context, feedInterval);
                    }
                    // Enabled only when dmad_an is exactly 1; an absent key reads as 0 and
                    // disables it.
                    boolean openPush = (1 == data.optInt("dmad_an"));
                    ManagerRegistry.getAdManager(context).setDuomengEnabled(openPush);
                    JSONObject yiAd = data.optJSONObject("yiAD");
                    if (null != yiAd) {
                        // Only the "and" sub-object is read; it supplies the frequency, maximum
                        // count, show flag and banner value for AdManager.
                        JSONObject andJson = yiAd.optJSONObject("and");
                        if (null != andJson) {
                            int freq = andJson.optInt("freq");
                            int max = andJson.optInt("max");
                            String show = andJson.optString("show");
                            int banner = andJson.optInt("banner");
                            ManagerRegistry.getAdManager(context).setIntervalAd(freq);
                            ManagerRegistry.getAdManager(context).setMaxAdsShow(max);
                            ManagerRegistry.getAdManager(context).setAdSwitch(show);
                            ManagerRegistry.getAdManager(context).setBannerShow(banner);
                        }
                    }

                    JSONObject apiJo = data.optJSONObject("api_server");
                    if (apiJo != null) {
                        int retryCount = apiJo.optInt("retry_count");
                        // Mirrors are added to the list that SlideRotation.getPictures() returns;
                        // the first entry of that list then becomes picBaseUrl, and every API
                        // endpoint is rebuilt so later calls in this instance go to it.
                        jsonParser.addMirrors(retryCount, apiJo, apiJo, SlideRotation.getInstance().getPictures());
                        ArrayList<HostMirror> mirrors = SlideRotation.getInstance().getPictures();
                        if (mirrors.size() > 0) {
                            AppConfig.picBaseUrl = mirrors.get(0).urlPrefix;
                            refreshApiUrls();
                        }

                    }
                    JSONObject picJo = data.optJSONObject("pic_server");
                    if (picJo != null) {
                        int retryCount = picJo.optInt("retry_count");
                        // Picture-server mirrors only update SlideRotation's slots list; no URL
                        // field here changes.
                        jsonParser.addMainAndMirrors(retryCount, picJo, picJo, SlideRotation.getInstance().getSlots());
                    }
                    JSONObject fileJo = data.optJSONObject("upload_server");
                    if (fileJo != null) {
                        int retryCount = fileJo.optInt("retry_count");
                        // Upload mirrors go into SlideRotation's discarded list; its first entry
                        // becomes serverBaseUrl, and only the upload endpoints are rebuilt.
                        jsonParser.addMirrors(retryCount, fileJo, fileJo, SlideRotation.getInstance().getDiscarded());
                        ArrayList<HostMirror> mirrors = SlideRotation.getInstance().getDiscarded();
                        if (mirrors.size() > 0) {
                            AppConfig.serverBaseUrl = mirrors.get(0).urlPrefix;
                            refreshUploadUrls();
                        }
                    }
                }

                // An ok reply returns data, even when it is null; an empty body or a non-ok status
                // returns null.
                return data;
            }
        }
        return null;
    }

    public boolean deleteComment(String pictureId, String commentId) throws UnsupportedEncodingException, JSONException {
        LinkedHashMap params = new LinkedHashMap();
        params.put("picture_id", pictureId);
        params.put("comment_id", commentId);
        // Returns whether the server reported ok; the comment must belong to the given picture id
        // for the server to match it.
        String input = sendEncoded(deleteCommentUrl, params);
        JSONObject jsonObject = new JSONObject(input);
        return jsonObject.optString("status").equals(okStatus);
    }

    public boolean sharePicture(String thirdPictureId, String pictureId, String platform) throws UnsupportedEncodingException {
        LinkedHashMap params = new LinkedHashMap();
        params.put("picture_id", TextUtils.isEmpty(pictureId) ? "" : pictureId);
        params.put("third_picture_id", TextUtils.isEmpty(thirdPictureId) ? "" : thirdPictureId);
        params.put("action", platform);
        // The reply is ignored: the method returns true whenever the request does not throw,
        // whatever the server answered.
        sendEncoded(sharePictureUrl, params);
        return true;
    }

    public JSONObject reportUser(String userId) throws UnsupportedEncodingException, JSONException {
        LinkedHashMap params = new LinkedHashMap();
        // client_id is omitted when userId is empty, so the server sees only the common fields.
        if (!TextUtils.isEmpty(userId)) {
            params.put("client_id", userId);
        }
        String result = sendEncoded(reportUserUrl, params);
        JSONObject model = new JSONObject(result);
        if (model.optString("status").equals(okStatus)) {
            return model.optJSONObject("data");
        }
        return null;
    }

    //数据统计
    public boolean sendPictureStatistic(String key, String value) throws JSONException {
        // Sends a single caller-chosen key/value pair through the POST path. It returns whether
        // the reply status is ok, and a reply that is not JSON throws JSONException.
        LinkedHashMap params = new LinkedHashMap();
        params.put(key, value);
        String result = sendSigned(pictureStatisticsUrl, params);
        JSONObject model = new JSONObject(result);
        String status = model.optString("status");
        return okStatus.equals(status);
    }

    public JSONObject logout(String userId) throws UnsupportedEncodingException, JSONException {
        LinkedHashMap params = new LinkedHashMap();
        if (!TextUtils.isEmpty(userId)) {
            params.put("client_id", userId);
        }
        // Same shape as reportUser: data for an ok reply, null otherwise.
        String result = sendEncoded(logoutUrl, params);
        JSONObject model = new JSONObject(result);
        if (model.optString("status").equals(okStatus)) {
            return model.optJSONObject("data");
        }
        return null;
    }

    public boolean checkFunctionToggle(String type, String version) throws UnsupportedEncodingException, JSONException {
        LinkedHashMap params = new LinkedHashMap();
        params.put("ft_name", type);
        params.put("ft_version", version);
        String result = sendEncoded(functionToggleUrl, params);
        // Defaults to true; only an ok reply with a data object can change it. For example, exist
        // true with on false gives false, while an empty body or a non-ok reply leaves true.
        boolean exist = true;
        if (!TextUtils.isEmpty(result)) {
            JSONObject model = new JSONObject(result);
            if (model != null) {
                String status = model.optString("status");
                if (status != null && status.equals("ok")) {
                    JSONObject data = model.optJSONObject("data");
                    if (data != null) {
                        exist = data.optBoolean("exist");
                        boolean on = data.optBoolean("on");
                        if (!exist || !on) {
                            exist = false;
                        }
                    }
                }
            }
        }
        return exist;
    }

    public CacheHeader parsePictureList(String input) {
        try {
            CacheHeader pictureList = new CacheHeader();
            // key keeps the raw reply text alongside the parsed list.
            pictureList.key = input;
            JSONObject root = new JSONObject(input);
            // A non-ok status becomes an exception, which rethrow passes to the caller unchecked.
            if (!root.optString("status").equals(this.okStatus)) {
                throw new Exception();
            }
            ArrayList feedList = new ArrayList();
            JSONObject dataJo = root.optJSONObject("data");
            JSONArray picturesJa = dataJo.optJSONArray("pictures");
            boolean hasMore = dataJo.optBoolean("has_more");
            int length = picturesJa.length();
            for (int i = 0; i < length; i++) {
                FeedItem feed = jsonParser.parseFeed(picturesJa.optJSONObject(i));
                // Every feed's verified flag carries the page-level has_more value rather than
                // anything specific to that picture.
                feed.verified = hasMore;
                feedList.add(feed);
            }
            pictureList.entries = feedList;
            // count is the server's total, not the number of pictures parsed here.
            pictureList.count = dataJo.optInt("total");
            return pictureList;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public ArrayList parseFeeds(String json) {
        try {
            JSONObject root = new JSONObject(json);
            if (!root.optString("status").equals(this.okStatus)) {
                throw new Exception();
            }
            // Each picture sits at feeds[i].feed_data.action_data.pic; entries missing any of
            // those levels are skipped rather than failing the page.
            JSONArray feeds = root.optJSONObject("data").optJSONArray("feeds");
            ArrayList feedList = new ArrayList();
            if (feeds != null && feeds.length() > 0) {
                int length = feeds.length();
                for (int i = 0; i < length; i++) {
                    JSONObject entry = feeds.optJSONObject(i);
                    if (entry != null) {
                        JSONObject feedData = entry.optJSONObject("feed_data");
                        if (feedData != null) {
                            JSONObject actionData = feedData.optJSONObject("action_data");
                            if (actionData != null) {
                                FeedItem feed = jsonParser.parseFeed(actionData.optJSONObject("pic"));
                                feedList.add(feed);
                            }
                        }
                    }
                }
            }
            return feedList;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public MapCacheItem parseFeedPage(String json) {
        try {
            MapCacheItem feedPage = new MapCacheItem();
            // sourceKey keeps the raw reply, and loaded records whether the status was ok before
            // the non-ok case is turned into an exception.
            feedPage.sourceKey = json;
            JSONObject root = new JSONObject(json);
            feedPage.loaded = root.optString("status").equals(this.okStatus);
            if (!feedPage.loaded) {
                throw new Exception();
            }
            LinkedHashMap feedMap = new LinkedHashMap();
            JSONObject dataJo = root.optJSONObject("data");
            boolean hasMore = dataJo.optBoolean("has_more");
            int total = dataJo.optInt("total");
            // enabled holds has_more and limit holds total, the page-level paging values.
            feedPage.enabled = hasMore;
            feedPage.limit = total;
            // values is attached before it is filled; it maps each bar to its pictures and keeps
            // the server's order because it is a LinkedHashMap.
            feedPage.values = feedMap;
            JSONArray feeds = dataJo.optJSONArray("feeds");
            int length = feeds.length();
            for (int i = 0; i < length; i++) {
                JSONObject barJo = feeds.optJSONObject(i);
                if (barJo != null) {
                    AdDetail bar = new AdDetail();
                    // Bar fields are stored in AdDetail fields whose names differ from their
                    // content. is_owner goes in vip, feed_txt in remark, user_id in icon,
                    // last_modified_at in cover, bar_short_desc in deepLink and is_subscribed in
                    // showBanner.
                    bar.vip = barJo.optBoolean("is_owner");
                    bar.remark = barJo.optString("feed_txt");
                    bar.feedPicture = barJo.optString("feed_picture");
                    bar.icon = barJo.optString("user_id");

                    ActionTarget target = new ActionTarget();
                    target.value = barJo.optString("bar_id");
                    // The bar id becomes an ActionTarget of mode 2, so tapping the entry resolves
                    // to that bar.
                    target.mode = 2;
                    bar.target = target;

                    bar.cover = barJo.optString("last_modified_at");
                    bar.deepLink = barJo.optString("bar_short_desc");
                    bar.showBanner = barJo.optBoolean("is_subscribed");
                    ArrayList feedList = new ArrayList();
                    // Each bar is expected to carry a "pics" array; null elements within it are
                    // skipped.
                    JSONArray picturesJa = barJo.optJSONArray("pics");
                    int length2 = picturesJa.length();
                    for (int j = 0; j < length2; j++) {
                        JSONObject pic = picturesJa.optJSONObject(j);
                        if (pic != null) {
                            FeedItem feed = jsonParser.parseFeed(pic);
                            feedList.add(feed);
                        }
                    }
                    feedMap.put(bar, feedList);
                }
            }
            return feedPage;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public boolean deleteBar(String barId) throws UnsupportedEncodingException, JSONException {
        LinkedHashMap params = new LinkedHashMap();
        // A null or empty id is sent as "" so the encoder never sees null.
        params.put("bar_id", TextUtils.isEmpty(barId) ? "" : barId);
        String input = sendEncoded(deleteBarUrl, params);
        return new JSONObject(input).optString("status").equals(okStatus);
    }

    public ArrayList getDailyPosters(String gender) throws UnsupportedEncodingException, JSONException {
        // Same contract as getTopics: null for an empty body or a non-ok status, an empty list
        // when no posters come back, and otherwise one parsed entry per poster.
        ArrayList posters = null;
        LinkedHashMap params = new LinkedHashMap();
        params.put("platform", "ANDROID");
        params.put("gender", gender);
        String result = sendEncoded(dailyPostersUrl, params);
        if (!TextUtils.isEmpty(result)) {
            JSONObject model = new JSONObject(result);
            if (model != null) {
                String status = model.optString("status");
                if (status != null && status.equals("ok")) {
                    posters = new ArrayList();
                    JSONObject data = model.optJSONObject("data");
                    JSONArray postersArray = data.optJSONArray("posters");
                    if (postersArray != null && postersArray.length() > 0) {
                        for (int i = 0; i < postersArray.length(); i++) {
                            JSONObject posterJson = postersArray.optJSONObject(i);
                            posters.add(jsonParser.parseAd(posterJson));
                        }
                    } else {
                        posters = new ArrayList();
                    }
                }
            }
        }

        return posters;
    }

    public boolean sendClientStatistics(String events) throws JSONException {
        LinkedHashMap params = new LinkedHashMap();
        // The events payload is passed as one string field through the POST path; the result
        // reflects only the reply status.
        params.put("events", events);
        String result = sendSigned(clientStatisticsUrl, params);
        JSONObject model = new JSONObject(result);
        String status = model.optString("status");
        return okStatus.equals(status);
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type parameter is inferred as RuntimeException at each call site, so checked
        // exceptions such as JSONException leave the parse methods without being declared or
        // wrapped. The RuntimeException return type lets callers write "throw rethrow(e)" so their
        // catch blocks end in a throw.
        throw (T) thrown;
    }
}
