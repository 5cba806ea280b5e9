/*
 * Represents one entry in a feed: source reference, author, texts, counters, picture, layout
 * values and optional nested detail objects. fromWeibo builds an entry from a Weibo status.
 * copyInto copies one entry into another and gives the target new nested objects. Entries sort by
 * their sortKey string.
 */
package com.valtatix.tubar.model;

import com.valtatix.tubar.sdk.sina.model.WeiboStatus;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedItem extends BaseModel implements Serializable, Comparable {
    public AdSourceRef sourceRef;
    public String userName = "";
    public String text = "";
    /**
     * The counters start at -1, so a value of -1 means the count was never filled in, unlike 0.
     */
    public int replyCount = -1;
    public int repostCount = -1;
    public String fullText = "";
    public int likeCount = -1;
    public int score = -1;
    public String avatarUrl = "";
    public int commentsCount = -1;
    public int favoriteCount = -1;
    public String picUrl = "";
    public int viewCount = -1;
    public int shareCount = -1;
    public String rawId = "";
    public boolean liked = false;
    public String note = "";
    public AudioInfo geoInfo;
    public String place = "";
    public int rank = -1;
    public String region = "";
    public boolean visible = true;
    public String sortKey = "";
    public int pageIndex = 0;
    public int depth = 0;
    public int width = 0;
    public int height = 0;
    public boolean verified = false;
    public UserInfo author;
    public String headline;
    public String weiboId;
    public ArrayList tags;
    public int level = 0;
    public AdItem extraInfo = null;
    public String summary = "";
    public Album detailBlock = null;
    public int slot = -1;
    public AdDetail detail;

    public FeedItem() {
    }

    /**
     * Returns null for a null status. Otherwise it fills the source reference, ids, names, texts,
     * picture, raw id and author, and leaves the other fields at their defaults. The source id is
     * the status id as a string, and weiboId repeats it. preferFullText chooses whether text gets
     * the full text or the short text; fullText always gets the full text.
     */
    public static FeedItem fromWeibo(WeiboStatus status, boolean preferFullText) {
        FeedItem item = null;
        if (status != null) {
            item = new FeedItem();
            item.sourceRef = new AdSourceRef();
            item.sourceRef.sourceType = AdSourceType.SINA_WEIBO;
            item.sourceRef.sourceId = String.valueOf(status.getId());
            item.weiboId = item.sourceRef.sourceId;
            item.userName = status.getUserName();
            item.text = preferFullText ? status.getFullText() : status.getText();
            item.fullText = status.getFullText();
            item.picUrl = status.getPicUrl();
            item.rawId = status.rawId;
            item.author = UserInfo.fromSina(status.getUser());
        }
        return item;
    }

    /**
     * Each nested object (source reference, geo info, author, detail, extra info, detail block) is
     * copied into a new instance only when the source has one. When the source's object is null,
     * the target keeps its previous object. The dirty flag is not touched.
     */
    public static void copyInto(FeedItem source, FeedItem target) {
        if (source.sourceRef != null) {
            target.sourceRef = new AdSourceRef();
            AdSourceRef.copyInto(source.sourceRef, target.sourceRef);
        }

        target.userName = source.userName;
        target.text = source.text;
        target.replyCount = source.replyCount;
        target.repostCount = source.repostCount;
        target.fullText = source.fullText;
        target.likeCount = source.likeCount;
        target.score = source.score;
        target.avatarUrl = source.avatarUrl;
        target.commentsCount = source.commentsCount;
        target.favoriteCount = source.favoriteCount;
        target.picUrl = source.picUrl;
        target.viewCount = source.viewCount;
        target.shareCount = source.shareCount;
        target.rawId = source.rawId;

        if (source.geoInfo != null) {
            target.geoInfo = new AudioInfo();
            AudioInfo.copyInto(source.geoInfo,
                    target.geoInfo);
        }

        target.headline = source.headline;
        target.weiboId = source.weiboId;

        if (source.author != null) {
            target.author = new UserInfo();
            UserInfo.copyInto(source.author, target.author);
        }

        if (source.detail != null) {
            target.detail = new AdDetail();
            AdDetail.copyInto(source.detail, target.detail);
        }

        target.liked = source.liked;
        target.note = source.note;
        target.place = source.place;
        target.rank = source.rank;
        target.region = source.region;
        target.visible = source.visible;
        target.sortKey = source.sortKey;
        target.pageIndex = source.pageIndex;
        target.width = source.width;
        target.height = source.height;
        target.verified = source.verified;
        target.level = source.level;
        target.depth = source.depth;

        if (source.extraInfo != null) {
            target.extraInfo = new AdItem();
            AdItem.copyInto(source.extraInfo, target.extraInfo);
        }

        target.summary = source.summary;

        if (source.detailBlock != null) {
            target.detailBlock = new Album();
            Album.copyInto(source.detailBlock, target.detailBlock);
        }
        target.slot = source.slot;
        // tags is assigned by reference, so both entries share one list and a change through
        // either is visible in both.
        target.tags = source.tags;

    }


    /**
     * Compares sortKey as plain strings, character by character. For example, "10" sorts before
     * "2".
     */
    public int compareBySortKey(FeedItem other) {
        return this.sortKey.compareTo(other.sortKey);
    }


    @Override
    public int compareTo(Object o) {
        return compareBySortKey((FeedItem) o);
    }

}
