// Stand-in for the update agent (com.umeng.update.UmengUpdateAgent; also spelled c). A small working
// replacement: a(Context) asks GET serverUrl + "/update/latest" for the latest version, JSON
// {"version","updateLog","target_size","path","size","origin","proto_ver"}, and tells the listener
// on the main thread: 0 with the response when that version is newer than the app's versionName,
// 1 when not, 2 when only-wifi is set and the device is not on wifi, 3 when the server cannot be
// reached. d(Context, f) hands the download on to the system.
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UmengUpdateAgent {
    /** Where the latest version is asked for (the local stand-in server by default). */
    public static String serverUrl = "http://127.0.0.1:8080";

    private static volatile UmengUpdateListener listener;
    private static volatile boolean updateOnlyWifi;

    /** Auto popup on/off. This stand-in never shows a popup of its own; the listener is always told. */
    public static void b(boolean autoPopup) {
    }

    /** Update only on wifi on/off. */
    public static void a(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Checks for an update in the background; the listener set at this moment gets the answer. */
    public static void a(Context context) {
        final UmengUpdateListener target = listener;
        final Handler main = new Handler(Looper.getMainLooper());
        if (updateOnlyWifi && !isWifi(context)) {
            answer(main, target, 2, null);
            return;
        }
        String appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            // Unknown own version: any version the server names counts as newer.
        }
        final String currentVersion = appVersion;
        final String url = serverUrl + "/update/latest";
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateResponse response;
                try {
                    response = fetch(url);
                } catch (Exception ex) {
                    answer(main, target, 3, null);
                    return;
                }
                boolean newer = compareVersions(response.version, currentVersion) > 0;
                answer(main, target, newer ? 0 : 1, response);
            }
        }, "update-check").start();
    }

    /** Hands the download on to the system: ACTION_VIEW on the response's path. */
    public static void d(Context context, f info) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.d));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void answer(Handler main, final UmengUpdateListener target, final int status,
            final UpdateResponse response) {
        if (target == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                target.onUpdateReturned(status, response);
            }
        });
    }

    private static UpdateResponse fetch(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            UpdateResponse response = new UpdateResponse();
            response.version = json.optString("version", null);
            response.updateLog = json.optString("updateLog", null);
            response.target_size = json.optString("target_size", null);
            response.path = json.optString("path", null);
            response.size = json.optString("size", null);
            response.origin = json.optString("origin", null);
            response.proto_ver = json.optString("proto_ver", null);
            response.b_3 = response.updateLog;
            response.c = response.version;
            response.i = response.target_size;
            response.d = response.path;
            return response;
        } finally {
            conn.disconnect();
        }
    }

    private static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Compares dotted version names number by number ("1.0.10" > "1.0.9"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] pa = a == null ? new String[0] : a.split("[^0-9]+");
        String[] pb = b == null ? new String[0] : b.split("[^0-9]+");
        int len = Math.max(pa.length, pb.length);
        for (int k = 0; k < len; k++) {
            long x = k < pa.length && !pa[k].isEmpty() ? Long.parseLong(pa[k]) : 0;
            long y = k < pb.length && !pb[k].isEmpty() ? Long.parseLong(pb[k]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
