// Stand-in for the second analytics agent the app calls as com.lotuseed.android.b (init,
// resume/pause and events). It sends nothing; it keeps what it is given in public static fields.
package com.lotuseed.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class b {
    /** Every event in order: "name", "name:label" or "name:{key=value}". */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    public static boolean initialized;
    public static int resumeCount;
    public static int pauseCount;

    /** Init, called once by the application. */
    public static void a(Context context) {
        initialized = true;
    }

    /** Page resumed. */
    public static void b(Context context) {
        resumeCount++;
    }

    /** Page paused. */
    public static void c(Context context) {
        pauseCount++;
    }

    public static void a(String event) {
        events.add(event);
    }

    public static void a(String event, String label) {
        events.add(event + ":" + label);
    }

    public static void a(String event, HashMap<String, String> map) {
        events.add(event + ":" + map);
    }
}
