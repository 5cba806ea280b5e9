/*
 * Fetches a user's Weibo timeline through WeiboApi and converts each status with non-empty text
 * into a FeedItem. fetch picks one of two modes. With an empty ownerId it pages forward from
 * sinceId until limit items are collected or the reported total is reached. Otherwise it makes one
 * owner-filtered request. The counters total, fetched and limit are instance state changed by the
 * paging, so one instance serves one fetch.
 */
package com.valtatix.tubar.manager.task;

import android.content.Context;
import android.text.TextUtils;

import com.valtatix.tubar.model.AdDetail;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.sdk.sina.WeiboApi;
import com.valtatix.tubar.sdk.sina.result.StatusesResult;
import com.valtatix.tubar.sdk.sina.model.WeiboStatus;

import java.util.ArrayList;

public class WeiboListFetcher {
    final int pageSize = 100;
    Context context;
    int total = -1;
    int fetched = 0;
    int offset = 0;
    AdDetail target;
    int limit;
    String ownerId;
    String sinceId;

    public WeiboListFetcher(Context context, AdDetail target, int limit, String ownerId, String sinceId) {
        this.context = context;
        this.target = target;
        this.limit = limit;
        this.ownerId = ownerId;
        this.sinceId = sinceId;
    }

    /**
     * Requests 30 statuses per call and skips the status equal to sinceId. Each kept status
     * becomes the next sinceId, and the method recurses while limit stays positive and fetched is
     * below total. For example, with limit 40, total 100 and 30 texted statuses per page: the
     * first page adds 30 and leaves limit 10 with fetched 30, and the second call adds 10 more.
     */
    private ArrayList fetchSinceId(ArrayList feeds, String sinceId) {
        String newSinceId = null;
        StatusesResult result = WeiboApi.getInstance(context).getUserTimeline(target.target.value, 0, 30, null, sinceId);
        total = result.total;
        ArrayList items = result.items;
        fetched += items.size();
        for (WeiboStatus item : (ArrayList<WeiboStatus>) items) {
            if (!String.valueOf(item.getId()).equals(sinceId)) {
                // A status only advances the cursor if it has empty text or limit is already 0; it
                // is not added to the list. Adding decrements limit.
                if (limit > 0 && !TextUtils.isEmpty(item.getText())) {
                    feeds.add(FeedItem.fromWeibo(item, true));
                    --limit;
                }
                newSinceId = String.valueOf(item.getId());
            }
        }
        if (limit > 0 && fetched < total) {
            fetchSinceId(feeds, newSinceId);
        }
        return feeds;
    }

    /**
     * Makes one request for up to limit statuses filtered by ownerId and keeps those with text, so
     * the result can hold fewer than limit items. No paging is done here.
     */
    private ArrayList fetchByOwner() {
        ArrayList feeds = new ArrayList();
        StatusesResult result = WeiboApi.getInstance(context).getUserTimeline(target.target.value, 0, limit, ownerId, null);
        ArrayList items = result.items;
        for (WeiboStatus item : (ArrayList<WeiboStatus>) items) {
            if (!TextUtils.isEmpty(item.getText())) {
                feeds.add(FeedItem.fromWeibo(item, true));
            }
        }
        return feeds;
    }

    public ArrayList fetch() {
        ArrayList result = new ArrayList();
        if (TextUtils.isEmpty(ownerId)) {
            result = fetchSinceId(result, sinceId);
        } else {
            result = fetchByOwner();
        }
        return result;
    }
}
