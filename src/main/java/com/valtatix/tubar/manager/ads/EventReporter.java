/*
 * Lazily created singleton whose methods each pass one fixed event name, with any string or map
 * argument, to both a_2.a (with the Context) and b.a (without it).
 */
package com.valtatix.tubar.manager.ads;

import android.content.Context;

import com.umeng.a.a_2;

import java.util.HashMap;

public class EventReporter {
    private static volatile EventReporter instance;

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public void trackShareBtn(Context context) {
        a_2.a(context, "shareBtn");
        com.lotuseed.android.b.a("shareBtn");
    }

    /**
     * The source string is passed as the second argument to both calls, the same form every method
     * here uses when it takes a String.
     */
    public void trackEnter(Context context, String source) {
        a_2.a(context, "enter", source);
        com.lotuseed.android.b.a("enter", source);
    }

    public void trackSaveBtn(Context context) {
        a_2.a(context, "saveBtn");
        com.lotuseed.android.b.a("saveBtn");
    }

    public void trackCreateBtn(Context context, String topic) {
        a_2.a(context, "createBtn", topic);
        com.lotuseed.android.b.a("createBtn", topic);
    }

    public void trackDownloadBtn(Context context) {
        a_2.a(context, "Downloadbtn");
        com.lotuseed.android.b.a("Downloadbtn");
    }

    /**
     * The topic becomes the map key with the value "1", so the key changes per topic rather than
     * being a fixed parameter name. For example, topic "cats" sends {"cats": "1"}.
     */
    public void trackViewBigPicture(Context context, String topic) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(topic, "1");
        a_2.a(context, "viewBigPicture", map);
        com.lotuseed.android.b.a("viewBigPicture", map);
    }

    public void trackCover(Context context) {
        a_2.a(context, "cover");
        com.lotuseed.android.b.a("cover");
    }

    public void trackDownloadNumberBtn(Context context, String topic) {
        a_2.a(context, "Downloadnumberbtn", topic);
        com.lotuseed.android.b.a("Downloadnumberbtn", topic);
    }

    public void trackBannerAdBtn(Context context) {
        a_2.a(context, "bannerADbtn");
        com.lotuseed.android.b.a("bannerADbtn");
    }

    public void trackAppAd(Context context, String ad) {
        a_2.a(context, "appAD", ad);
        com.lotuseed.android.b.a("appAD", ad);
    }
}
