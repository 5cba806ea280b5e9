/*
 * Drives the app's start and home screen under Robolectric, against the local test server that
 * AppTest and LocalApp provide. Each test builds the splash or home activity and moves the main
 * looper's clock by set amounts with idle(ms). It then checks timed results: the shortcut
 * broadcast, banner and indicator positions, Back toasts, the update dialog, and the cover-ad
 * fragment with its counted statistics. Some answers arrive from other threads, so tests first
 * poll with waitFor and only then idle or assert.
 */
package com.valtatix.tubar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.umeng.a.a_2;
import com.valtatix.tubar.AppTest;
import com.valtatix.tubar.LocalApp;
import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.ads.AdManager2;
import com.valtatix.tubar.manager.cache.BaseImageLoader;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdEventRecord;
import com.valtatix.tubar.model.AdRecord;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The start (splash, shortcut, cover ad), the home screen's banners, update prompt and Back. */
public class HomeTest extends AppTest {

    /**
     * Reads the text of the newest toast through its TextView, or returns null when no toast has
     * been shown.
     */
    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due, so timed
     * posts fire without real waiting.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Launcher -> splash -> the screen it starts after a second (MainActivity). */
    static MainActivity startHome() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // 1100 ms is just past the splash's one-second delay, so the next activity has been
        // started by the time it is read.
        idle(1100);
        Intent next = shadowOf(loading).getNextStartedActivity();
        // Building MainActivity from the splash's own intent keeps any extras the splash put on
        // it.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Two splash starts must leave exactly one INSTALL_SHORTCUT broadcast: the first sends it, and
     * the second, given the same 1100 ms, adds none.
     */
    @Test
    public void splashAddsTheHomeShortcutOnlyOnce() {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LoadingActivity.class).setup();
        waitFor("shortcut", () -> shortcuts(app) == 1);
        // Index 0 is taken as the shortcut because the waitFor just above has seen exactly one
        // shortcut broadcast.
        Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(app.getString(R.string.app_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals(LoadingActivity.class.getName(),
                ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());

        Robolectric.buildActivity(LoadingActivity.class).setup();
        idle(1100);
        assertEquals(1, shortcuts(app));
    }

    /**
     * Counts INSTALL_SHORTCUT broadcasts from the application shadow; other broadcasts are not
     * counted.
     */
    private static int shortcuts(Context app) {
        int n = 0;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) {
                n++;
            }
        }
        return n;
    }

    /**
     * The pager starts at item 0 and moves one item per 3000 ms, and the page indicator follows
     * it.
     */
    @Test
    public void bannersRotateEveryThreeSecondsWithTheDots() {
        MainActivity main = startHome();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_banner_pager);
        waitFor("banners", () -> pager.getAdapter() != null);
        assertEquals(0, pager.getCurrentItem());
        // waitFor lets up to 100 ms pass after the banners show.
        idle(2800);
        // At most about 2900 ms have passed here (2800 plus up to 100 from waitFor), which is
        // still short of 3000.
        assertEquals(0, pager.getCurrentItem());
        idle(300);
        // After 3100 to 3200 ms the first step has run.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, dot(main));
        // Another 3000 ms brings the next step, to item 2.
        idle(3000);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, dot(main));
    }

    private static int dot(MainActivity main) {
        // The indicator's selected dot is held in a field named currentIndex, so the test reads it
        // by reflection.
        return (Integer) ReflectionHelpers.getField(main.findViewById(R.id.main_page_indicator), "currentIndex");
    }

    /**
     * The first Back only shows a toast. A second Back within five seconds finishes the activity,
     * and a later one counts as a new first press.
     */
    @Test
    public void backOnceWarnsAndTwiceWithinFiveSecondsLeaves() {
        MainActivity main = startHome();
        main.onBackPressed();
        // idle(0) runs the toast that is already posted without moving the clock.
        idle(0);
        assertEquals("再按一次退出", lastToast());
        assertFalse(main.isFinishing());

        idle(5100); // too late: the next press warns again
        // At 5100 ms this press warns again instead of leaving.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        idle(4000);
        // This press comes 4000 ms after the previous one, inside the five-second window, so the
        // activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * With the server advertising 1.0.2, the home screen shows the update dialog. Pressing update
     * closes it and starts an ACTION_VIEW intent for the server's update.apk.
     */
    @Test
    public void newerVersionShowsTheUpdateDialogAndUpdateHandsTheDownloadOn() {
        LocalApp.server.setLatestVersion("1.0.2");
        MainActivity main = startHome();
        // The version check answers from the network, so the test polls until a dialog is actually
        // showing.
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());
        assertEquals("1.0.2", ((TextView) dialog.findViewById(R.id.update_message)).getText().toString());
        // These three asserts fix which server text lands in which view of the dialog.
        assertEquals("2048", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());

        dialog.findViewById(R.id.action_update).performClick();
        assertFalse(dialog.isShowing());
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(LocalApp.server.baseUrl() + "/files/update.apk", download.getDataString());
    }

    /**
     * When the server reports no newer version, no dialog is showing and no activity is started.
     */
    @Test
    public void sameVersionShowsNothingOnTheHomeScreen() {
        MainActivity main = startHome();
        // Waits for the single /update/latest request to reach the server; the answer is still in
        // flight at this point.
        waitFor("update check", () -> LocalApp.server.received("/update/latest").size() == 1);
        try {
            Thread.sleep(500); // the agent's answer (1: no update) reaches the main looper
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Runs the answer that the real-time sleep let the other thread post to the main looper.
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Once the cover switch is on and the function toggle is off, the splash puts a full-screen
     * cover ad over its content for 3000 ms. It records one show statistic and then starts home,
     * and a later upload sends the count and clears it.
     */
    @Test
    public void coverAdShowsFullScreenForItsDurationIsCountedThenHome() {
        Context app = RuntimeEnvironment.getApplication();
        // initApp has fetched the advertises and is downloading their files to /Brother/ADS/.
        waitFor("cover ad saved and downloaded", () -> coverFile(app) != null);
        // The switches as the start chain's answers leave them (say_hi: cover_switch 1;
        // function_toggle: off), written the way the app writes them. At start the chain that asks
        // for them never runs, because the did is a hidden string (DeviceUtil.xorDecode).
        AdManager2.getInstance().setCoverSwitch(app, 1);
        ManagerRegistry.getAdManager(app).setFunctionToggle(false);
        // Marks where a_2.events stood before this start, so only events added by this splash are
        // searched.
        int events = a_2.events.size();

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // At 1000 ms the splash's delay has passed and the cover fragment is attached.
        idle(1000);
        Fragment cover = loading.getSupportFragmentManager().findFragmentByTag("CoverAdFragment");
        assertNotNull(cover);
        View root = cover.getView();
        // The fragment's root sits directly in android.R.id.content, over the whole window.
        assertEquals(android.R.id.content, ((View) root.getParent()).getId());
        // -1 is MATCH_PARENT, so both the width and the height fill the content.
        assertEquals(-1, root.getLayoutParams().width);
        assertEquals(-1, root.getLayoutParams().height);
        assertNotNull(((ImageView) root.findViewById(R.id.imageView)).getDrawable());
        assertTrue(a_2.events.subList(events, a_2.events.size()).contains("cover"));
        List<AdEventRecord> stats = CacheManager.init(app).getStatistics();
        assertEquals(1, stats.size());
        assertEquals("ad201", stats.get(0).adId);
        assertEquals("show_event", stats.get(0).eventName);
        // adType 2 is the same type that coverFile reads from the cache with getAdsByType(2).
        assertEquals(2, stats.get(0).adType);

        idle(2900); // the cover's duration is 3000 ms
        assertNull(shadowOf(loading).getNextStartedActivity());
        // 3100 ms is past the cover's 3000 ms, so the splash hands over to MainActivity and
        // finishes.
        idle(200);
        assertEquals(MainActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());

        // The next start uploads what was counted (initApp -> AdManager2.uploadStats).
        AdManager2.getInstance().uploadStats(app);
        // The upload runs off the main thread, so the test polls the server until the single
        // request arrives.
        waitFor("statistics upload", () -> LocalApp.server.received("/clients/statistics").size() == 1);
        Map<String, String> sent = LocalApp.server.received("/clients/statistics").get(0);
        assertEquals("[{\"event\": \"ad_cover\",\"id\": \"ad201\",\"adName\": \"开机广告\",\"click\": 0,\"show\": 1}]",
                sent.get("events"));
        // The saved statistics are removed only after the upload, so the test waits for the table
        // to become empty.
        waitFor("statistics cleared", () -> CacheManager.init(app).getStatistics().isEmpty());
    }

    /**
     * Without setting the switch, the splash adds no cover fragment in its first second and goes
     * straight to MainActivity.
     */
    @Test
    public void withoutTheCoverSwitchTheSplashGoesStraightHome() {
        Context app = RuntimeEnvironment.getApplication();
        waitFor("cover ad saved and downloaded", () -> coverFile(app) != null);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        idle(1000);
        assertNull(loading.getSupportFragmentManager().findFragmentByTag("CoverAdFragment"));
        assertEquals(MainActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    /** Today's cover ad's file in /Brother/ADS/, once initApp has saved the ad and downloaded it. */
    private static File coverFile(Context app) {
        // Returns null until a type-2 ad has been saved, so waitFor keeps polling through this.
        ArrayList ads = CacheManager.init(app).getAdsByType(2);
        if (ads.isEmpty()) {
            return null;
        }
        File f = new File(Environment.getExternalStorageDirectory() + "/Brother/ADS/",
                BaseImageLoader.getCacheFileName(((AdRecord) ads.get(0)).picUrl));
        // A missing or partly created file has length 0, so null is returned until the download
        // has written bytes.
        return f.length() > 0 ? f : null;
    }

    /**
     * Two splashes are disturbed during their first second. One is stopped with saved state while
     * its timer fires, and it must still show the cover once resumed. The other gets Back and is
     * destroyed, and it must not record a second statistic.
     */
    @Test
    public void splashHiddenOrLeftWithinItsSecondDoesNotFallOverTheCoverAd() {
        Context app = RuntimeEnvironment.getApplication();
        waitFor("cover ad saved and downloaded", () -> coverFile(app) != null);
        AdManager2.getInstance().setCoverSwitch(app, 1);
        ManagerRegistry.getAdManager(app).setFunctionToggle(false);
        ActivityController<LoadingActivity> hidden =
                Robolectric.buildActivity(LoadingActivity.class).setup();
        // The timer fires after onSaveInstanceState, when a fragment commit can no longer be made
        // normally, so this order is what the test depends on.
        hidden.pause().saveInstanceState(new Bundle()).stop();
        idle(1000);
        hidden.restart().start().resume();
        assertNotNull(hidden.get().getSupportFragmentManager().findFragmentByTag("CoverAdFragment"));

        ActivityController<LoadingActivity> left =
                Robolectric.buildActivity(LoadingActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        idle(1000);
        // Only the hidden splash's show is counted, which makes one row.
        assertEquals(1, CacheManager.init(app).getStatistics().size());
    }
}
