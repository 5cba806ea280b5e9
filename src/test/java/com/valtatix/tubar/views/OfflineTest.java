/*
 * Covers offline saving of pictures from start to end: choosing a count in OfflineDialog, the
 * request that follows, the files and database rows it leaves, the finishing notification, and the
 * screens that read the saved rows back. The static helpers set the reported network, build a
 * loaded picture grid and open the dialog from it, and read back toasts, notification 1010 and the
 * folders under external storage. Requests are checked through LocalApp.server.received, whose
 * index 0 is the grid's own first page, so any download request is at index 1. Tests that need a
 * download call network first, because the dialog branches on the network type.
 */
package com.valtatix.tubar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import com.valtatix.tubar.AppTest;
import com.valtatix.tubar.LocalApp;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.ads.OfflineManager;
import com.valtatix.tubar.manager.cache.BaseImageLoader;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.FeedItem;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class OfflineTest extends AppTest {
    /** The device's active network as Android reports it: "WIFI", "MOBILE", or null for none. */
    static void network(String typeName) {
        // The shadowed ConnectivityManager reports this NetworkInfo as active, and a null value
        // means no active network at all.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (typeName != null) {
            // Any name other than "WIFI" becomes TYPE_MOBILE, and the name itself is written
            // separately below.
            int type = "WIFI".equals(typeName) ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
            info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                    NetworkInfo.State.CONNECTED);
            // Sets the field behind getTypeName through reflection, so the code under test reads
            // back exactly the name passed in, such as "MOBILE".
            ReflectionHelpers.setField(info, "mTypeName", typeName);
        }
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet, so callers can compare the result
        // directly with equals.
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }

    static File dir(String name) {
        // CACHE and OFFLINE are the two folder names the tests use under this directory.
        return new File(Environment.getExternalStorageDirectory(), "/Brother/" + name + "/");
    }

    static Notification notification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Gives null until something posts notification 1010, which is why the waits test for null
        // before reading tickerText.
        return shadowOf(nm).getNotification(1010);
    }

    /** From the home screen, tile 1's grid, loaded. */
    static PicListActivity categoryGrid() {
        // A fresh home screen is built for each call, and the grid activity is built from the
        // intent captured from the tile click rather than started for real.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_hotalbum_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        PicListActivity grid = Robolectric.buildActivity(PicListActivity.class, next).setup().get();
        GridView photos = (GridView) grid.findViewById(R.id.photo_grid);
        // Returns only once the adapter holds rows, so the dialog opened next has a loaded
        // category to save.
        waitFor("grid", () -> photos.getAdapter().getCount() > 0);
        return grid;
    }

    static OfflineDialog offlineDialog(Activity grid) {
        // On the grid screen, the home button starts OfflineDialog. The assertion fails fast if a
        // different activity starts instead.
        grid.findViewById(R.id.common_home_button).performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(OfflineDialog.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OfflineDialog.class, next).setup().get();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void wifiDownloadOfTheCategorySavesEachPictureAndOpensOffline() {
        network("WIFI");
        PicListActivity grid = categoryGrid();
        OfflineDialog dialog = offlineDialog(grid);
        assertEquals("离线下载\u201c姐夫爱美女\u201d的图片",
                ((TextView) dialog.findViewById(R.id.offline_dialog_title)).getText().toString());

        // The second option asks for 200 pictures, as the count checked below shows, and the
        // dialog finishes at once while the download carries on without it.
        dialog.findViewById(R.id.offline_option_button2).performClick();
        assertTrue(dialog.isFinishing());
        waitFor("download", () -> notification() != null && "离线下载完成".equals(String.valueOf(notification().tickerText)));

        assertEquals("200", LocalApp.server.received("/feed/timeline_by_category").get(1).get("count"));
        ArrayList saved = CacheManager.init(grid).getOfflinePics();
        // 200 were asked for, but 42 rows are saved, which matches the full length of this
        // category in the grid tests.
        assertEquals(42, saved.size());
        for (Object item : saved) {
            String url = ((FeedItem) item).picUrl;
            // Each picture must exist as a non-empty file in OFFLINE, under the name that
            // getCacheFileName derives from its URL.
            assertTrue(url, new File(dir("OFFLINE"), BaseImageLoader.getCacheFileName(url)).length() > 0);
        }
        assertFalse(OfflineManager.getInstance().isRunning());

        // tapping the notification opens the offline screen, whose grid opens a picture large
        Intent open = shadowOf(notification().contentIntent).getSavedIntent();
        OfflineActivity offline = Robolectric.buildActivity(OfflineActivity.class, open).setup().get();
        GridView tiles = (GridView) offline.findViewById(R.id.photo_grid);
        assertEquals(42, tiles.getAdapter().getCount());
        assertFalse(shown(offline, R.id.offline_empty_view));
        // Position 3 is used so that the index check further down shows that the large view keeps
        // the saved order.
        tiles.performItemClick(null, 3, 0);
        Intent large = shadowOf(offline).getNextStartedActivity();
        assertEquals(EnlargeActivity.class.getName(), large.getComponent().getClassName());
        assertTrue(large.getBooleanExtra("ISFROMMESSAGE_TAG", false));
        EnlargeActivity shown = Robolectric.buildActivity(EnlargeActivity.class, large).setup().get();
        assertEquals(42, shown.photos.size());
        // The shown picture is the fourth saved row, so currentIndex was taken from the tapped
        // position.
        assertEquals(((FeedItem) saved.get(3)).picUrl, ((FeedItem) shown.photos.get(shown.currentIndex)).picUrl);
    }

    @Test
    public void anAlbumDownloadsItsBarPictures() {
        network("WIFI");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_banner_pager);
        waitFor("banners", () -> pager.getAdapter() != null);
        ((View) ((ImagePageApdater) pager.getAdapter()).items.get(0)).findViewById(R.id.main_banner_image).performClick();
        PicListActivity grid = Robolectric.buildActivity(PicListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        OfflineDialog dialog = offlineDialog(grid);
        assertEquals("离线下载\u201c美图精选\u201d的图片",
                ((TextView) dialog.findViewById(R.id.offline_dialog_title)).getText().toString());
        // The third option asks for 300 pictures, but the album yields 25 rows.
        dialog.findViewById(R.id.offline_option_button3).performClick();
        waitFor("download", () -> notification() != null && "离线下载完成".equals(String.valueOf(notification().tickerText)));
        Map<String, String> asked = LocalApp.server.received("/picture/get_bar_pictures").get(1);
        assertEquals("b1001", asked.get("bar_id"));
        assertEquals("300", asked.get("count"));
        assertEquals(25, CacheManager.init(grid).getOfflinePics().size());
    }

    @Test
    public void theDialogFollowsTheNetwork() {
        network("WIFI");
        PicListActivity grid = categoryGrid();
        // The network goes away only after the grid has loaded, so the dialog's reaction is tested
        // apart from the grid's loading.
        network(null);
        OfflineDialog dialog = offlineDialog(grid);
        // The options layout shows first, even with no network, and the network is checked only
        // when an option is picked.
        assertTrue(shown(dialog, R.id.offline_on_layout));
        dialog.findViewById(R.id.offline_option_button1).performClick();
        // Picking an option with no network swaps in the no-network layout and keeps the dialog
        // open until the try button finishes it.
        assertTrue(shown(dialog, R.id.offline_no_network_layout));
        assertFalse(shown(dialog, R.id.offline_on_layout));
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.offline_try_button).performClick();
        assertTrue(dialog.isFinishing());

        network("MOBILE");
        dialog = offlineDialog(grid);
        dialog.findViewById(R.id.offline_option_button4).performClick();
        assertTrue(shown(dialog, R.id.offline_nowifi_layout));
        // On mobile data the fourth option only shows the warning layout, and the single recorded
        // request is still the grid's own page.
        assertEquals(1, LocalApp.server.received("/feed/timeline_by_category").size());
        // continue: the download of the chosen count runs on mobile data
        dialog.findViewById(R.id.offline_cancel_wifi_button).performClick();
        waitFor("download", () -> notification() != null && "离线下载完成".equals(String.valueOf(notification().tickerText)));
        // The continue button runs the download with the count chosen before the warning, which is
        // 500 here.
        assertEquals("500", LocalApp.server.received("/feed/timeline_by_category").get(1).get("count"));
        dialog.findViewById(R.id.offline_open_wifi_button).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aRunningDownloadStopsFromItsPrompt() {
        network("WIFI");
        PicListActivity grid = categoryGrid();
        OfflineDialog dialog = offlineDialog(grid);
        Dialog prompt;
        // the stand-in answers under its own lock: holding it keeps the download waiting on its
        // first reply while the user asks to stop
        synchronized (LocalApp.server) {
            dialog.findViewById(R.id.offline_option_button1).performClick();
            waitFor("running", () -> OfflineManager.getInstance().isRunning());
            // While a download runs, the home button shows a stop prompt instead of starting
            // OfflineDialog, which the null check on the next started activity confirms.
            grid.findViewById(R.id.common_home_button).performClick();
            prompt = ShadowDialog.getLatestDialog();
            assertNull(shadowOf(grid).getNextStartedActivity());
            // Confirming stops the download before the server has sent its first reply, so the
            // prompt closes, the manager is idle and nothing is posted.
            prompt.findViewById(R.id.positive_button).performClick();
        }
        assertFalse(prompt.isShowing());
        assertFalse(OfflineManager.getInstance().isRunning());
        assertNull(notification());
        // the held reply arrives: the stopped download saves nothing
        long end = System.currentTimeMillis() + 1000;
        waitFor("a second", () -> System.currentTimeMillis() > end);
        assertEquals(0, CacheManager.init(grid).getOfflinePics().size());
        assertNull(notification());
    }

    @Test
    public void withNothingSavedTheOfflineTileShowsTheEmptyView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_offline_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        OfflineActivity offline = Robolectric.buildActivity(OfflineActivity.class, next).setup().get();
        // With no saved rows, the empty view shows and the grid is hidden.
        assertTrue(shown(offline, R.id.offline_empty_view));
        assertFalse(shown(offline, R.id.photo_grid));
    }

    @Test
    public void clearCacheFromTheMorePanelEmptiesCacheAndOffline() throws Exception {
        // Puts one 100-byte file into each folder, so both folders have something to delete.
        for (String d : new String[] {"CACHE", "OFFLINE"}) {
            dir(d).mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir(d), "f1"))) {
                out.write(new byte[100]);
            }
        }
        // The cached size is set to match the written data, so the drop to 0 at the end shows that
        // the clear reset it.
        TuBarApp.cacheSize = 100;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.common_home_button).performClick();
        // Running the main looper lets the panel come up before its menu item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.more_menu_item1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        // Cancelling closes the sheet, and even after 500 ms of looper time both files must still
        // exist.
        sheet.findViewById(R.id.dialog_cancel2).performClick();
        assertFalse(sheet.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(new File(dir("CACHE"), "f1").exists());
        assertTrue(new File(dir("OFFLINE"), "f1").exists());

        // what is there when the user confirms goes (images still loading may land later)
        ArrayList<File> there = new ArrayList<>(Arrays.asList(dir("CACHE").listFiles()));
        there.addAll(Arrays.asList(dir("OFFLINE").listFiles()));
        main.findViewById(R.id.more_menu_item1).performClick();
        // The second click reopens the sheet, and the confirm goes through the sheet object
        // captured earlier.
        sheet.findViewById(R.id.dialog_confirm2).performClick();
        waitFor("cleared", () -> "清除缓存成功".equals(lastToast()));
        for (File f : there) {
            assertFalse(f.getPath(), f.exists());
        }
        assertEquals(0, TuBarApp.cacheSize);
    }

    @Test
    public void anUnreadableOfflineRowIsLeftOutOfTheOfflineScreen() {
        CacheManager cache = CacheManager.init(RuntimeEnvironment.getApplication());
        FeedItem empty = new FeedItem();
        // A row whose summary is empty cannot be parsed, so it must not become a tile.
        empty.summary = "";
        cache.saveOfflinePic(empty);
        FeedItem kept = new FeedItem();
        // The picture URL is read from pictures.original_pic.picture_url inside the stored summary
        // JSON, as the last assertion checks.
        kept.summary = "{\"_id\":\"p050\",\"pictures\":{\"original_pic\":{\"picture_url\":\""
                + LocalApp.server.baseUrl() + "/files/img3.png\"}}}";
        cache.saveOfflinePic(kept);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_offline_button).performClick();
        OfflineActivity offline = Robolectric.buildActivity(OfflineActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView tiles = (GridView) offline.findViewById(R.id.photo_grid);
        assertEquals(1, tiles.getAdapter().getCount());
        assertEquals(LocalApp.server.baseUrl() + "/files/img3.png", ((FeedItem) offline.offlineAlbums.get(0)).picUrl);
    }
}
