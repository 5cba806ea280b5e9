/*
 * Checks the start of the app: the loading screen's timed hand-off to MainActivity and its
 * banners, the end of the cache-size scan when its folder is gone, the config sync under chosen
 * server answers, and the upgrade of an older local database. The sync tests choose the answer by
 * writing PictureServer's private sayHi field through reflection. They then run fetchUserInfo and
 * turn its callbacks into a result string.
 */
package com.valtatix.tubar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import com.valtatix.tubar.AppTest;
import com.valtatix.tubar.LocalApp;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.callback.VisibilityCallback;
import com.valtatix.tubar.manager.database.DatabaseHelper;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.PictureServer;

public class StartTest extends AppTest {
    @Test
    public void launcherGoesHomeAndShowsOneBannerPerTopic() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The hand-off waits on main-looper time, so the clock is advanced 1100 ms before the next
        // started activity and the finishing state are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_banner_pager);
        waitFor("banners", () -> pager.getAdapter() != null);
        assertEquals(4, ((ImagePageApdater) pager.getAdapter()).items.size());
    }

    @Test
    public void cacheScanEndsWhenTheCacheFolderIsGone() {
        // The scan begun at startup must end first, so the rename below does not happen during it.
        waitFor("the start's cache scan", () -> !TuBarApp.cancelScan);
        File sd = Environment.getExternalStorageDirectory();
        assertTrue(new File(sd, "Brother/CACHE").renameTo(new File(sd, "Brother/GONE")));
        TuBarApp.cancelScan = true; // as SdCardInitTask sets it before each scan
        TuBarApp.refreshCacheSize();
        // The scan has ended when cancelScan turns false again; a scan that stalled on the missing
        // folder would leave this wait unmet.
        waitFor("the scan's end", () -> !TuBarApp.cancelScan);
    }

    /** The config sync that the start chain asks for (StartupCallback), with the server's answer given. */
    static String syncConfig(Object answer) throws Exception {
        // sayHi is private, so setAccessible is needed before the answer can be written.
        Field sayHi = PictureServer.class.getDeclaredField("sayHi");
        sayHi.setAccessible(true);
        synchronized (LocalApp.server) {
            sayHi.set(LocalApp.server, answer);
        }
        // A one-slot array lets the anonymous callback hand back a result, because captured locals
        // must be effectively final.
        String[] told = new String[1];
        // onVisibleChanged counts as success and onProgress as failure; onShown sets nothing, so
        // it does not end the wait.
        ManagerRegistry.getShareManager(RuntimeEnvironment.getApplication()).fetchUserInfo(new VisibilityCallback() {
            public void onVisibleChanged(boolean visible) {
                told[0] = "synced";
            }

            public void onShown() {
            }

            public void onProgress(int percent) {
                told[0] = "failed";
            }
        });
        waitFor("config sync", () -> told[0] != null);
        return told[0];
    }

    @Test
    public void configSyncWithNoDataStillSucceeds() throws Exception {
        assertEquals("synced", syncConfig(null));
    }

    @Test
    public void configSyncsApiMirrorServesTheCategoryGrid() throws Exception {
        Map<String, Object> mirror = Map.of("url_prefix", "{base}/mirror");
        // The answer names one mirror under url_prefix with a retry count of 1; later API calls
        // are expected to go through it.
        assertEquals("synced", syncConfig(Map.of("api_server", Map.of("retry_count", 1L, "mirrors", List.of(mirror)))));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_hotalbum_button).performClick();
        PicListActivity list = Robolectric.buildActivity(PicListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) list.findViewById(R.id.photo_grid);
        waitFor("first page", () -> grid.getCount() == 20);
        // The request is recorded under /feed/timeline_by_category, while _path holds the path it
        // arrived on, which carries the mirror's /mirror prefix.
        assertEquals("/mirror/v2/feed/timeline_by_category", LocalApp.server.received("/feed/timeline_by_category").get(0).get("_path"));
    }

    @Test
    public void aVersion319DatabaseGetsTheColumnsOf320WhenOpened() {
        Context app = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = DatabaseHelper.getInstance(app);
        // The shared helper is closed so that the file can be rewritten through a separate
        // connection.
        helper.close();
        // the database as version 319 left it: OfflinePics without its counts, no newer tables
        SQLiteDatabase old = SQLiteDatabase.openDatabase(app.getDatabasePath("QCPictureForAndroid.db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        // Dropping the newer tables, recreating OfflinePics without its count columns and setting
        // version 319 forces an upgrade on the next open.
        for (String table : new String[] {"OfflinePics", "OfflinePics_new", "tubarAd", "adStatistics"}) {
            old.execSQL("DROP TABLE " + table);
        }
        old.execSQL("CREATE TABLE OfflinePics (local_id integer primary key autoincrement, json text, token_id text,"
                + " downloaded integer DEFAULT 0, url text, bar_name text, bar_profile_image text, bar_id text, user_id text)");
        old.setVersion(319);
        old.close();

        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(322, db.getVersion());
        try (Cursor c = db.query("OfflinePics", null, null, null, null, null, null)) {
            for (String column : new String[] {"browse_count", "play_count", "is_like"}) {
                assertTrue(column, c.getColumnIndex(column) >= 0);
            }
        }
    }
}
