// Stand-in for the analytics agent the app calls as com.umeng.a.a_2 (page resume/pause and events).
// It sends nothing; it keeps what it is given in public static fields a run or test can read.
package com.umeng.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class a_2 {
    /** Every event in order: "name", "name:label" or "name:{key=value}". */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    public static int resumeCount;
    public static int pauseCount;

    /** Page paused. */
    public static void a(Context context) {
        pauseCount++;
    }

    /** Page resumed. */
    public static void b(Context context) {
        resumeCount++;
    }

    public static void a(Context context, String event) {
        events.add(event);
    }

    public static void a(Context context, String event, String label) {
        events.add(event + ":" + label);
    }

    public static void a(Context context, String event, HashMap<String, String> map) {
        events.add(event + ":" + map);
    }
}
