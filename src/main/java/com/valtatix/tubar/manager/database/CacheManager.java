/*
 * Singleton store for local caches: SQLite tables reached through a DatabaseManager, plus account,
 * auth and setting strings in two SharedPreferences files. init must run first, because every
 * method reads the static helper, database wrapper and context it sets; later init calls keep the
 * first helper and wrapper but replace the context. Ad queries keep rows whose start and end text
 * columns bracket today(), a yyyyMMdd string. Ad batch writes and deletions wrap their SQL in
 * transactions that swallow exceptions, while offline pictures store one JSON string per row,
 * which readFeed later unpacks into FeedItem objects.
 */
package com.valtatix.tubar.manager.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.valtatix.tubar.manager.api.JsonParser;
import com.valtatix.tubar.model.ActionTarget;
import com.valtatix.tubar.model.AdDetail;
import com.valtatix.tubar.model.AdEventRecord;
import com.valtatix.tubar.model.AdItem;
import com.valtatix.tubar.model.AdRecord;
import com.valtatix.tubar.model.AdSourceRef;
import com.valtatix.tubar.model.AdSourceType;
import com.valtatix.tubar.model.Album;
import com.valtatix.tubar.model.AudioInfo;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.model.UserInfo;
import com.valtatix.tubar.model.db.CachedContent;
import com.valtatix.tubar.util.DeviceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据库管理
 */
public enum CacheManager {

    /**
     * The only instance; all state lives in static fields, so it is shared no matter how the
     * instance is reached.
     */
    INSTANCE;

    /**
     * Replaced on each init call and used for every SharedPreferences lookup.
     */
    static Context context;

    /**
     * Created only by the first init call; later calls leave the helper and the wrapper as they
     * are.
     */
    static DatabaseHelper openHelper;
    static DatabaseManager dbWrapper;

    /**
     * Synchronized, so concurrent first calls still create one helper and one wrapper between
     * them.
     */
    static synchronized public CacheManager init(Context ctx) {
        if (openHelper == null) {
            openHelper = DatabaseHelper.getInstance(ctx);
        }
        if (dbWrapper == null) {
            dbWrapper = DatabaseManager.open(openHelper);
        }
        context = ctx;
        return CacheManager.INSTANCE;
    }

    /**
     * EntityMapper maps the object's class to a table, and replace overwrites any row that clashes
     * on a unique key instead of rejecting it. A class with no table name writes nothing.
     */
    private boolean insertObject(Object object) {
        boolean result = true;
        String tableName = EntityMapper.getTableName(object.getClass());
        if (tableName != null) {
            ContentValues values = EntityMapper.toContentValues(object);

            dbWrapper.database().replace(tableName, null, values);
        }

        return result;
    }

    /**
     * Matches on the request column and fills a new CachedContent from the first matching row;
     * when no row matches, the result is null.
     */
    public CachedContent getCachedContent(String key) {
        CachedContent result = null;
        Cursor cursor = dbWrapper.query("CachedContent", null, "request=?",
                new String[]{key}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = new CachedContent();

            EntityMapper.fromCursor(result, cursor);
        }
        cursor.close();

        return result;
    }

    /**
     * Reads user.access_token from the stored account JSON. A missing user object or an unparsable
     * account string gives null.
     */
    public String getAccessToken() {
        SharedPreferences preferences = context.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE);
        String accountInfo = preferences.getString("MY_ACCOUNT_INFO", "");
        String accessToken = null;
        try {
            JSONObject account = new JSONObject(accountInfo);
            JSONObject user = account.optJSONObject("user");
            if (user != null) {
                accessToken = user.optString("access_token");
            }

        } catch (JSONException ex) {
        }

        return accessToken;
    }

    /**
     * Two of the sources share one key, and every other source keeps the default key. The value
     * comes from the SP_SINA file, with an empty string when nothing is stored; saveAuthInfo uses
     * the same mapping.
     */
    public String getAuthInfo(AdSourceType source) {
        String value = "";

        String key = "SP_SINA_AUTHINFO";
        switch (source) {
            case SINA_WEIBO:
                key = "SP_SINA_AUTHINFO";
                break;
            case QQ_WEIBO:
            case QQ_SHUOSHUO:
                key = "QQ_AUTHINFO";
                break;

        }
        SharedPreferences shareAccount = context.getSharedPreferences(
                "SP_SINA", Context.MODE_PRIVATE);
        value = shareAccount.getString(key, "");

        return value;
    }

    /**
     * Returns the AdRecords of this type whose window contains today. The columns are text, so
     * they are compared as strings, which orders eight-digit yyyyMMdd values by date.
     */
    public ArrayList getAdsByType(int adType) {

        ArrayList<AdRecord> result = null;
        Cursor cursor = dbWrapper.query("tubarAd", null,
                "start_time <= ? and end_time >= ? and ad_type = ?",
                new String[]{today(), today(), adType + ""}, null,
                null, null);
        if (cursor != null) {
            // On an empty cursor, moveToFirst leaves the cursor after the last row, so the loop
            // adds nothing and the list is empty rather than null.
            cursor.moveToFirst();
            result = new ArrayList<AdRecord>();

            while (!cursor.isAfterLast()) {
                result.add(new AdRecord(cursor));
                cursor.moveToNext();
            }

            cursor.close();
        }

        return result;

    }

    /**
     * Appends one event row; getStatistics reads these rows back and clearStatistics removes them
     * all.
     */
    public void saveStatistic(AdEventRecord record) {


        dbWrapper.insert("adStatistics", null, record.toContentValues());


    }

    /**
     * Goes through insertObject, so an entry that clashes with an existing row replaces it.
     */
    public void saveCachedContent(final CachedContent cache) {

        insertObject(cache);

    }

    /**
     * Rebuilds a FeedItem from the json column of an OfflinePics_new row. The opt calls give an
     * empty string, zero or false for absent keys, so missing fields never throw here.
     */
    private FeedItem readFeed(Cursor cursor) {
        FeedItem item = new FeedItem();

        // Replaced further down by a second AdSourceRef that carries the source type and id.
        item.sourceRef = new AdSourceRef();

        item.summary = cursor.getString(cursor.getColumnIndex("json"));

        JSONObject json = null;
        try {
            json = new JSONObject(item.summary);
        } catch (Exception e) {
            // An empty or unreadable row gives null, and getOfflinePics leaves it out.
            e.printStackTrace();
            return null;
        }

        item.userName = json.optString("content");
        item.weiboId = json.optString("third_picture_id");
        // summary now holds the re-serialized JSON, the same string that saveOfflinePic writes as
        // the row's json.
        item.summary = json.toString();

        String videoUrl = json.optString("video_url");
        // A non-empty video_url becomes an Album, with the url as its title and video_source as
        // its description.
        if(!TextUtils.isEmpty(videoUrl)){
            Album album = new Album();
            album.title = videoUrl;
            album.description = json.optString("video_source");
            item.detailBlock = album;

            //存放视频
            item.level = 2;
        }

        JSONObject pictures = json.optJSONObject("pictures");
        if (pictures != null) {

            // Each of the four picture sizes fills its own trio of fields with url, height and
            // width; this one goes to text, repostCount and replyCount.
            JSONObject thumbPic = pictures.optJSONObject("thumbnail_pic");
            if (thumbPic != null) {

                item.text = thumbPic.optString("picture_url");
                item.repostCount = thumbPic.optInt("height");
                item.replyCount = thumbPic.optInt("width");
            }

            JSONObject originPic = pictures.optJSONObject("original_pic");
            if (originPic != null) {

                item.picUrl = originPic.optString("picture_url");
                item.shareCount = originPic.optInt("height");
                item.viewCount = originPic.optInt("width");
            }

            JSONObject middlePic = pictures.optJSONObject("bmiddle_pic");
            if (middlePic != null) {

                item.avatarUrl = middlePic.optString("picture_url");
                item.favoriteCount = middlePic.optInt("height");
                item.commentsCount = middlePic.optInt("width");
            }

            JSONObject compressPic = pictures.optJSONObject("compress_pic");
            if (compressPic != null) {

                item.fullText = compressPic.optString("picture_url");
                item.score = compressPic.optInt("height");
                item.likeCount = compressPic.optInt("width");
            }
        }

        item.sourceRef = new AdSourceRef();
        item.sourceRef.sourceType = AdSourceType.BUILTIN;
        item.sourceRef.sourceId = json.optString("_id");
        item.rawId = json.optString("created_at");
        item.place = json.optString("third_user_screen_name");
        item.rank = json.optInt("like_count");
        item.liked = json.optBoolean("is_like");
        item.region = json.optString("favorited_picture_id");

        String audioUrl = json.optString("audio_mp3");
        int commentCount = json.optInt("comment_count");
        int browseCount = json.optInt("browse_count");
        int playCount = json.optInt("play_count");
        int vplayCount = json.optInt("vplay_count");

        // The counts land in fields with unrelated names: height holds comments, width holds
        // browses, pageIndex holds plays and depth holds vplays.
        item.height = commentCount;
        item.width = browseCount;
        item.pageIndex = playCount;
        item.depth = vplayCount;

        if (!TextUtils.isEmpty(audioUrl)) {
            String durStr = json.optString("duration");
            // An empty duration gives 0; a non-numeric one throws NumberFormatException, which is
            // not caught here and so leaves getOfflinePics.
            int duration = TextUtils.isEmpty(durStr)?0:Integer.valueOf(durStr);
            AudioInfo info = new AudioInfo();
            info.url = audioUrl;
            info.duration = duration;
            item.geoInfo = info;
        }
        item.headline = json.optString("middle_page");

        JSONObject user = json.optJSONObject("user");
        if (user != null) {
            item.author = new UserInfo();
            item.author.avatarUrl = user.optString("user_profile_image");
            item.author.screenName = user.optString("user_screen_name");
            item.author.platform = AdSourceType.BUILTIN;
            item.author.uid = user.optString("user_id");

        }

        // bar fills an AdDetail with its image, its name, and bar_id as the target value; icon
        // gets the user id only when a user object exists.
        JSONObject bar = json.optJSONObject("bar");
        if (bar != null) {
            item.detail = new AdDetail();
            item.detail.body = bar.optString("bar_profile_image");
            item.detail.headline = bar.optString("bar_name");

            item.detail.target = new ActionTarget();
            item.detail.target.value = bar.optString("bar_id");

            if (user != null) {
                item.detail.icon = user.optString("user_id");
            }

        }

        return item;
    }

    /**
     * Synchronized on INSTANCE, so concurrent saves run one at a time. Only the summary string is
     * stored, and readFeed rebuilds everything else from it.
     */
    public synchronized void saveOfflinePic(FeedItem item) {

        ContentValues values = new ContentValues();
        values.put("json", item.summary);
        dbWrapper.insert("OfflinePics_new", null, values);
    }

    /**
     * Same source-to-key mapping as getAuthInfo, so a value saved for a source is read back for
     * that same source; commit writes synchronously.
     */
    public void saveAuthInfo(String info, AdSourceType source) {
        String key = "SP_SINA_AUTHINFO";
        switch (source) {
            case SINA_WEIBO:
                key = "SP_SINA_AUTHINFO";
                break;
            case QQ_WEIBO:
            case QQ_SHUOSHUO:
                key = "QQ_AUTHINFO";
                break;

        }
        SharedPreferences shareAccount = context.getSharedPreferences(
                "SP_SINA", Context.MODE_PRIVATE);
        shareAccount.edit().putString(key, info).commit();


    }

    /**
     * A null info stores an empty string, which getUser treats as no user.
     */
    public void saveAccountInfo(JSONObject info) {
        SharedPreferences preferences = context.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE);
        String value = "";
        if (info != null) {
            value = info.toString();
        }
        preferences.edit().putString("MY_ACCOUNT_INFO", value).commit();
    }

    public void setInternalEditor(boolean isInternal) {
        SharedPreferences preferences = context.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE);
        // Stored under the key INTERNEL_EDITER exactly as spelled, and any reader must use that
        // same key.
        preferences.edit().putBoolean("INTERNEL_EDITER", isInternal).commit(); //内置编辑器
    }

    /**
     * Reads one EnlargeAd row using the same column mapping that saveEnlargeAds writes. start_time
     * and end_time must parse as integers, or parseInt throws NumberFormatException.
     */
    private AdItem readEnlargeAd(Cursor cursor) {
        AdItem result = new AdItem();
        result.kind = cursor.getInt(cursor.getColumnIndex("action"));
        result.imageUrl = cursor.getString(cursor.getColumnIndex("button_text"));
        result.link = cursor.getString(cursor.getColumnIndex("start_time"));
        result.description = cursor.getString(cursor.getColumnIndex("end_time"));

        result.clicks = cursor.getInt(cursor.getColumnIndex("display_count"));
        // rank is end minus start plus one as integers: a start ending in 0301 and an end ending
        // in 0310 in the same month give 10.
        result.rank = Integer.parseInt(result.description) - Integer.parseInt(result.link) + 1;
        result.priority = cursor.getInt(cursor.getColumnIndex("display_seq"));
        result.version = cursor.getString(cursor.getColumnIndex("id"));
        // Columns stored as 0 or 1 become booleans: downloaded becomes hidden, and isrepeat
        // becomes locked.
        result.hidden = 1 == cursor.getInt(cursor.getColumnIndex("downloaded"));

        result.locked = 1 == cursor.getInt(cursor.getColumnIndex("isrepeat"));
        // True while today is before end_time: a today ending in 0305 against an end ending in
        // 0310 gives -5, so pinned is true.
        result.pinned = Integer.parseInt(today()) - Integer.parseInt(result.description) < 0;
        result.brand = cursor.getString(cursor.getColumnIndex("platform"));
        result.tag = cursor.getString(cursor.getColumnIndex("discription"));
        result.extra = cursor.getString(cursor.getColumnIndex("title"));
        result.name = cursor.getString(cursor.getColumnIndex("url"));
        result.subtitle = cursor.getString(cursor.getColumnIndex("web_url"));
        return result;
    }

    /**
     * Runs inside one transaction, updating the row with the same url or inserting a new one. Any
     * exception skips setTransactionSuccessful, so the whole batch rolls back and false is
     * returned. An empty list returns true.
     */
    public boolean saveEnlargeAds(List ads) {
        boolean saved = true;
        dbWrapper.beginTransaction();

        try {
            for (Iterator iter = ads.iterator(); iter.hasNext(); ) {
                AdItem item = (AdItem) iter.next();
                ContentValues values = new ContentValues();
                values.put("action", item.kind);
                values.put("button_text", item.imageUrl);
                values.put("start_time", item.link);
                values.put("end_time", item.description);
                values.put("isrepeat", item.locked ? 1 : 0);
                values.put("display_seq", item.priority);
                values.put("title", item.extra);
                values.put("discription", item.tag);
                values.put("id", item.version);
                values.put("platform", item.brand);
                values.put("web_url", item.subtitle);
                values.put("downloaded", item.hidden ? 1 : 0);
                values.put("display_count", item.clicks);

                values.put("url", item.name);

                // The lookup runs inside the open transaction, so it sees rows written earlier in
                // this batch; a repeated url in ads updates the row inserted just before.
                AdItem existEnlargeAd = this.getEnlargeAdByUrl(item.name);
                // downloaded ends as 1 if either the incoming item or the stored row has it, so an
                // update never clears a stored downloaded flag.
                if (existEnlargeAd != null) {
                    if (item.hidden) {  //如果这个ad是下载的
                        values.put("downloaded", 1);
                    } else { //不是下载的话
                        if (existEnlargeAd.hidden) { //本地已下载
                            values.put("downloaded", 1);
                        } else {
                            values.put("downloaded", 0);
                        }
                    }
                    // 结果以最后一条为准
                    int ret = dbWrapper.update("EnlargeAd", values, "url = ?", new String[]{item.name});
                    saved = -1 != ret;
                } else {
                    long ret = dbWrapper.insert("EnlargeAd", null, values);
                    saved = -1 != ret;
                }
            }
            // Reached only when no row threw; without this call, endTransaction rolls back the
            // whole batch.
            dbWrapper.setTransactionSuccessful();
        } catch (Exception e) {
            saved = false;
        } finally {

            try {
                // Any error from endTransaction is swallowed, so saved is still returned.
                dbWrapper.endTransaction();
            } catch (Exception e) {
            }
        }
        return saved;
    }

    /**
     * Parses the stored account with JsonParser.parseUser. An empty string, or JSON that fails to
     * parse, leaves null.
     */
    public UserInfo getUser() {
        UserInfo result = null;
        SharedPreferences preferences = context.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE);
        String accountInfo = preferences.getString("MY_ACCOUNT_INFO", "");
        if (!TextUtils.isEmpty(accountInfo)) {
            try {
                JSONObject account = new JSONObject(accountInfo);
                result = new JsonParser().parseUser(account);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * Keeps the ads whose window contains today, then only those whose hidden flag equals the
     * argument. A null cursor gives null, and an empty query result comes back as the empty list.
     */
    public ArrayList getEnlargeAds(boolean hidden) {
        ArrayList<AdItem> enlargeAds = null;
        Cursor cursor = dbWrapper.query("EnlargeAd", null,
                "start_time <= ? and end_time >= ?",
                new String[]{today(), today()}, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            enlargeAds = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                enlargeAds.add(readEnlargeAd(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        if (enlargeAds != null && enlargeAds.size() > 0) {
            ArrayList<AdItem> filtEnlargeAds = new ArrayList<>();
            if (hidden) {
                for (AdItem item : enlargeAds) {
                    if (item.hidden) {
                        filtEnlargeAds.add(item);
                    }
                }
            } else {
                for (AdItem item : enlargeAds) {
                    if (!item.hidden) {
                        filtEnlargeAds.add(item);
                    }
                }
            }
            enlargeAds = filtEnlargeAds;
        }
        return enlargeAds;
    }

    /**
     * Stores the raw string; getCreatedAlbums returns it, or an empty string when nothing is
     * stored.
     */
    public void saveCreatedAlbums(String value) {
        SharedPreferences preferences = context.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE);
        preferences.edit().putString("MY_CREATED_ALBUMS", value).commit();
    }

    /**
     * Every stored row whose equal, as AdItem defines equality, is not in ads is deleted by url
     * through deleteEnlargeAd. The result is always true.
     */
    public boolean removeEnlargeAds(List ads) {
        ArrayList<AdItem> enlargeAds = null;
        Cursor cursor = dbWrapper.query("EnlargeAd", null,
                null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            enlargeAds = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                enlargeAds.add(readEnlargeAd(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        for (Iterator iter = ads.iterator(); iter.hasNext(); ) {
            AdItem item = (AdItem) iter.next();
            // contains and remove use AdItem.equals, and remove drops only the first equal entry,
            // so a second equal stored row stays in the delete list.
            if (enlargeAds.contains(item)) {
                enlargeAds.remove(item);
            }
        }

        // 删除本地有而新列表中没有的广告
        for (AdItem delItem : enlargeAds) {
            // Each call opens its own transaction and deletes every row that has that url.
            deleteEnlargeAd(delItem.name);
        }

        return true;
    }

    public String getCreatedAlbums() {
        SharedPreferences preferences = context.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE);
        return preferences.getString("MY_CREATED_ALBUMS", "");
    }

    public void saveAds(List ads) {
        // The delete runs inside the transaction, so a failed insert batch rolls it back too and
        // the earlier ads stay. Errors are swallowed.
        dbWrapper.beginTransaction();

        try {
            // Clears every row first, so once committed, tubarAd holds exactly the given list.
            dbWrapper.delete("tubarAd", null,
                    null);
            for (Iterator iter = ads.iterator(); iter.hasNext(); ) {
                AdRecord item = (AdRecord) iter.next();

                dbWrapper.insert("tubarAd", null, item.toContentValues());
            }
            dbWrapper.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            try {
                dbWrapper.endTransaction();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Deletes every EnlargeAd row with this url in its own transaction. It returns false only when
     * delete reports -1, and stays true if an exception is swallowed.
     */
    public boolean deleteEnlargeAd(String url) {
        boolean result = true;
        dbWrapper.beginTransaction();

        try {
            int ret = dbWrapper.delete("EnlargeAd", " url = ?", new String[]{url});
            if (-1 == ret) {
                result = false;
            }
            dbWrapper.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {

            try {
                dbWrapper.endTransaction();
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Returns the first row with this url, or null when there is none; saveEnlargeAds uses the
     * null to choose insert over update.
     */
    public AdItem getEnlargeAdByUrl(String url) {
        AdItem result = null;
        Cursor cursor = dbWrapper.query("EnlargeAd", null,
                "url = ?", new String[]{url}, null, null, null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            result = readEnlargeAd(cursor);
        }
        cursor.close();

        return result;
    }

    /**
     * Drops every cached response in one transaction; until an entry is saved again,
     * getCachedContent returns null for any key.
     */
    public void clearCachedContent() {
        dbWrapper.beginTransaction();

        try {

            dbWrapper.delete("CachedContent", null,
                    null);
            dbWrapper.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {

            try {
                dbWrapper.endTransaction();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Returns an empty string when no client id has been stored.
     */
    public String getPushClientId() {
        SharedPreferences preferences = context.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE);
        return preferences.getString("PUSH_CLIENT_ID", "");
    }

    /**
     * Builds a yyyyMMdd string from the device clock in the default time zone. Calendar.MONTH is
     * zero-based, hence the plus one, and month and day are padded to two digits, so month 3 and
     * day 5 end in 0305.
     */
    public String today() {
        long endTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return "" + year + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }

    /**
     * Within one transaction, deletes each expired ad's cached file and then the expired rows.
     * Rows are deleted only when expired ads exist and DeviceUtil.checkStorage returns a non-empty
     * directory; otherwise nothing changes. The result is false only when delete reports -1, and
     * an exception that is swallowed leaves it true.
     */
    public boolean deleteExpiredAds() {
        boolean result = true;

        dbWrapper.beginTransaction();

        try {
            ArrayList<AdItem> expireAds = getExpiredAds();
            String dir = DeviceUtil.checkStorage("/Brother/ADS/").url;
            if (expireAds != null && expireAds.size() > 0 && !TextUtils.isEmpty(dir)) {
                for (AdItem item : expireAds) {
                    // The path is the storage directory plus DeviceUtil.getCacheFileName applied
                    // to the ad's url.
                    File file = new File(dir + DeviceUtil.getCacheFileName(item.name));
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }

                int ret = dbWrapper.delete("EnlargeAd", " end_time < ?", new String[]{today()});
                if (-1 == ret) {
                    result = false;
                }
            }

            dbWrapper.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {

            try {
                dbWrapper.endTransaction();
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Reads the rows whose end_time sorts before today through readEnlargeAd; a null cursor gives
     * null.
     */
    private ArrayList<AdItem> getExpiredAds() {
        ArrayList<AdItem> enlargeAds = null;
        Cursor cursor = dbWrapper.query("EnlargeAd", null,
                "end_time < ?",
                new String[]{today()}, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            enlargeAds = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                enlargeAds.add(readEnlargeAd(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return enlargeAds;
    }

    /**
     * Deletes every row without a transaction; after this, hasOfflinePics reports false.
     */
    public void clearOfflinePics() {

        dbWrapper.delete("OfflinePics_new",
                null,
                null);
    }

    public boolean hasOfflinePics() {
        Cursor cursor = dbWrapper.query("OfflinePics_new", null, null, null, null, null, null);
        // A null cursor counts as no pictures, and the cursor is closed before the method returns.
        boolean has = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        return has;
    }

    /**
     * Rows that readFeed cannot parse are skipped, so the list can be shorter than the row count;
     * a null cursor gives null.
     */
    public ArrayList getOfflinePics() {
        ArrayList<FeedItem> list = null;
        Cursor cursor = dbWrapper.query("OfflinePics_new", null, null, null,
                null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            list = new ArrayList<FeedItem>();

            while (!cursor.isAfterLast()) {
                FeedItem item = readFeed(cursor);
                if (item != null) {
                    list.add(item);
                }
                cursor.moveToNext();
            }
            cursor.close();
        }

        return list;
    }

    /**
     * Removes every event row, without a transaction.
     */
    public void clearStatistics() {
        dbWrapper.delete("adStatistics",
                null,
                null);
    }

    /**
     * Reads all event rows, in query order, into AdEventRecord objects; a null cursor gives null.
     */
    public ArrayList getStatistics() {
        ArrayList<AdEventRecord> list = null;
        Cursor cursor = dbWrapper.query("adStatistics", null,
                null, null,
                null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            list = new ArrayList<AdEventRecord>();

            while (!cursor.isAfterLast()) {
                list.add(new AdEventRecord(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }

        return list;
    }
}
