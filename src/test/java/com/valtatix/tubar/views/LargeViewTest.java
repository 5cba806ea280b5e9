/*
 * Drives the picture grid and the full-size pager behind it against the local server. Helpers
 * build the home screen, open a category or an album grid, click a tile, and start EnlargeActivity
 * from the intent that click produced. Tests check paging, where a trailing placeholder page
 * triggers loading the next page through a max_id request. They also check heat counting and its
 * upload on leaving, the GIF web view, copying the description, the footer ad web view and the
 * bottom-bar buttons. The open helper keeps the built controller in a field, so a test can later
 * drive the same activity's lifecycle.
 */
package com.valtatix.tubar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.valtatix.tubar.AppTest;
import com.valtatix.tubar.LocalApp;
import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.ads.AdManager;
import com.valtatix.tubar.model.FeedItem;
import java.net.URI;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LargeViewTest extends AppTest {
    /**
     * Set by open() so tests can later pause, stop and destroy the same EnlargeActivity.
     */
    private ActivityController<EnlargeActivity> controller;

    /** The heat maps live as long as the process: start each test as a fresh process would. */
    @Before
    public void freshHeat() {
        // Clears the ad manager's process-wide maps before each test, so counts from an earlier
        // test do not show up in the heat figures.
        AdManager heat = ManagerRegistry.getAdManager(RuntimeEnvironment.getApplication());
        heat.clearAdImpressions();
        heat.clearBannerCache();
        heat.clearSplashCache();
    }

    /**
     * Opening tile 1 shows 21 pages: 20 pictures plus one placeholder for the next page. Swiping
     * changes the shown picture, and Back finishes and returns a cancelled result, which leaves
     * the grid's 20 tiles as they were.
     */
    @Test
    public void tileOpensItsPictureLargeSwipeShowsTheNextAndBackHandsTheListBack() {
        PicListActivity list = categoryGrid();
        EnlargeActivity enlarge = open(list, 1);
        ViewPager pager = pager(enlarge);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(21, pager.getAdapter().getCount());
        View page = page(enlarge);
        assertEquals("语音图片 49", text(page, R.id.enlarge_desc));
        assertEquals("热度: 59", text(page, R.id.enlarge_heat));
        assertTrue(text(page, R.id.enlarge_publish_text).endsWith("个月前  发表"));
        // The comment count arrives from the server after the page is shown, so the test polls the
        // current page instead of asserting at once.
        waitFor("comment count", () -> text(page(enlarge), R.id.enlarge_comment_count).equals(" 1条评论"));

        pager.setCurrentItem(2);
        assertEquals("图片 48", text(page(enlarge), R.id.enlarge_desc));
        // The heat label is updated once the big picture has loaded, so the test waits for the
        // value instead of reading it straight away.
        waitFor("heat counted once the big picture shows", () -> text(page(enlarge), R.id.enlarge_heat).equals("热度: 59"));

        enlarge.onBackPressed();
        assertTrue(enlarge.isFinishing());
        // open() only peeked at the started intent, so it is still queued here and can be fed back
        // to the list as its result.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        GridView grid = (GridView) list.findViewById(R.id.photo_grid);
        assertEquals(20, grid.getCount());
    }

    @Test
    public void categoryLoadsItsNextPagesAtTheLastPageAndDropsThePlaceholderAtTheEnd() {
        EnlargeActivity enlarge = open(categoryGrid(), 1);
        ViewPager pager = pager(enlarge);
        int before = LocalApp.server.received("/feed/timeline_by_category").size();
        pager.setCurrentItem(20);
        // This request runs in the background, so the count is polled; the toast shows the loading
        // notice meanwhile.
        waitFor("second page", () -> pager.getAdapter().getCount() == 41);
        assertEquals("正在加载，请稍候…", toastText());
        pager.setCurrentItem(40);
        waitFor("third page (2 pictures)", () -> pager.getAdapter().getCount() == 43);
        pager.setCurrentItem(42);
        waitFor("end of the data", () -> pager.getAdapter().getCount() == 42);
        assertEquals("没有更多了", toastText());
        List<Map<String, String>> asked = LocalApp.server.received("/feed/timeline_by_category");
        assertEquals(before + 3, asked.size());
        assertEquals("p031", asked.get(before).get("max_id"));
        assertEquals("p011", asked.get(before + 1).get("max_id"));
        assertEquals("p009", asked.get(before + 2).get("max_id"));
        // The third request's max_id p009 equals the source id of the last picture, at index 41.
        assertEquals("p009", ((FeedItem) enlarge.photos.get(41)).sourceRef.sourceId);

        // Moving back and forth across the last picture after the end must not send any more
        // requests, which the quiet second below checks.
        pager.setCurrentItem(41);
        pager.setCurrentItem(40);
        pager.setCurrentItem(41);
        long quiet = System.currentTimeMillis() + 1000;
        waitFor("a quiet second at the last picture", () -> System.currentTimeMillis() > quiet);
        assertEquals(before + 3, LocalApp.server.received("/feed/timeline_by_category").size());
    }

    @Test
    public void albumLoadsItsNextPageAndEndsWith45004() {
        EnlargeActivity enlarge = open(albumGrid(), 1);
        ViewPager pager = pager(enlarge);
        int before = LocalApp.server.received("/picture/get_bar_pictures").size();
        pager.setCurrentItem(20);
        waitFor("second page", () -> pager.getAdapter().getCount() == 26);
        pager.setCurrentItem(25);
        waitFor("end of the album", () -> pager.getAdapter().getCount() == 25);
        assertEquals("没有更多了", toastText());
        List<Map<String, String>> asked = LocalApp.server.received("/picture/get_bar_pictures");
        assertEquals(before + 2, asked.size());
        assertEquals("p031", asked.get(before).get("max_id"));
        assertEquals("18", asked.get(before).get("count"));
        assertEquals("p026", asked.get(before + 1).get("max_id"));
    }

    @Test
    public void albumPageThatFailsShowsTheNetworkToastAndKeepsThePlaceholder() {
        EnlargeActivity enlarge = open(albumGrid(), 1);
        ViewPager pager = pager(enlarge);
        // With the server stopped, the next-page request fails: the network toast appears and the
        // count stays at 21, placeholder included.
        LocalApp.server.stop();
        pager.setCurrentItem(20);
        waitFor("error toast", () -> "网络不给力，请稍后再试".equals(toastText()));
        assertEquals(21, pager.getAdapter().getCount());
    }

    @Test
    public void heatIsCountedPerAlbumAndPictureAndFlushedOnLeaving() throws Exception {
        EnlargeActivity enlarge = open(categoryGrid(), 2);
        waitFor("big picture", () -> text(page(enlarge), R.id.enlarge_heat).equals("热度: 59"));
        pager(enlarge).setCurrentItem(3);
        waitFor("next big picture", () -> text(page(enlarge), R.id.enlarge_heat).equals("热度: 58"));
        // The counts are still held on the device here.
        assertTrue(LocalApp.server.received("/picture/statistics").isEmpty());

        enlarge.findViewById(R.id.back_button).performClick();
        // Pause, stop and destroy after the back click lead to the flush.
        controller.pause().stop().destroy();
        waitFor("statistics", () -> LocalApp.server.received("/picture/statistics").size() == 1);
        Map<String, String> sent = LocalApp.server.received("/picture/statistics").get(0);
        JSONObject browse = new JSONObject(sent.get("browse")).getJSONObject("b1001");
        assertEquals(2, browse.length());
        assertEquals(1, browse.getInt("p048"));
        assertEquals(1, browse.getInt("p047"));
    }

    @Test
    public void gifPlaysInTheWebView() {
        EnlargeActivity enlarge = open(categoryGrid(), 0);
        waitFor("gif in the web view", () -> page(enlarge).findViewById(R.id.enlarge_video).isShown());
        WebView web = (WebView) page(enlarge).findViewById(R.id.enlarge_video);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<img src=\"Brother/CACHE/"));
        assertEquals("file:///sdcard/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertFalse(page(enlarge).findViewById(R.id.enlarge_image).isShown());
    }

    @Test
    public void longPressOnTheDescriptionCopiesIt() {
        EnlargeActivity enlarge = open(categoryGrid(), 1);
        page(enlarge).findViewById(R.id.enlarge_desc).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.copy_text).performClick();
        ClipboardManager clip = (ClipboardManager) enlarge.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("语音图片 49", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void footerAdLoadsTheAdPageInAdMode1() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("PREF_BANNER_SHOW_KEY", 1).putBoolean("pref_function_toggle_key", false).commit();
        EnlargeActivity enlarge = open(categoryGrid(), 1);
        // The footer web view is looked up inside the fragment of the page currently shown.
        WebView ad = (WebView) enlargeFragment(enlarge).getView().findViewById(R.id.enlarge_webview);
        String url = shadowOf(ad).getLastLoadedUrl();
        assertTrue(url, url.startsWith(LocalApp.server.baseUrl() + "/admobi/admobi3/admobitb.php?"));
        assertEquals(View.VISIBLE, ad.getVisibility());
    }

    @Test
    public void bottomBarButtonsOpenWhatTheySay() {
        EnlargeActivity enlarge = open(categoryGrid(), 1);
        enlarge.findViewById(R.id.share_button).performClick();
        // Runs the posted fragment transaction so the fragment can be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(enlarge.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ShareChooseFragment);
        enlarge.getSupportFragmentManager().popBackStackImmediate();

        enlarge.findViewById(R.id.enlarge_more_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(enlarge.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MoreFragment);
        enlarge.getSupportFragmentManager().popBackStackImmediate();

        enlarge.findViewById(R.id.favorite_button).performClick();
        assertEquals(LoginDialog.class.getName(), shadowOf(enlarge).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Scrolls the grid to the position and idles so the tile is laid out. It clicks the child at
     * position minus the first visible position, then builds EnlargeActivity from the resulting
     * intent. It returns once the loading text is hidden.
     */
    private EnlargeActivity open(PicListActivity list, int position) {
        GridView grid = (GridView) list.findViewById(R.id.photo_grid);
        grid.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, 0);
        // peekNextStartedActivity leaves the intent queued, so a test can still take it from the
        // list afterwards.
        Intent large = shadowOf(list).peekNextStartedActivity();
        assertEquals(EnlargeActivity.class.getName(), large.getComponent().getClassName());
        controller = Robolectric.buildActivity(EnlargeActivity.class, large).setup();
        EnlargeActivity enlarge = controller.get();
        waitFor("picture shown", () -> !page(enlarge).findViewById(R.id.enlarge_text).isShown());
        return enlarge;
    }

    private static PicListActivity categoryGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The hot album button leads to the category grid.
        main.findViewById(R.id.main_hotalbum_button).performClick();
        return grid(main);
    }

    private static PicListActivity albumGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banners = (ViewPager) main.findViewById(R.id.main_banner_pager);
        waitFor("banners", () -> banners.getAdapter() != null);
        // Uses the banner view the adapter holds at index 0 and clicks its image to open the album
        // grid.
        View banner = (View) ((ImagePageApdater) banners.getAdapter()).items.get(0);
        banner.findViewById(R.id.main_banner_image).performClick();
        return grid(main);
    }

    /**
     * Takes the intent the home screen started and builds the grid from it. It returns once the
     * first page of 20 tiles has loaded.
     */
    private static PicListActivity grid(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        PicListActivity list = Robolectric.buildActivity(PicListActivity.class, next).setup().get();
        GridView grid = (GridView) list.findViewById(R.id.photo_grid);
        waitFor("first page", () -> grid.getCount() == 20);
        return list;
    }

    private static ViewPager pager(EnlargeActivity enlarge) {
        return (ViewPager) enlarge.findViewById(R.id.view_pager);
    }

    /** The fragment of the page the pager shows (the state adapter hands back the one it holds). */
    private static EnlargeFragment enlargeFragment(EnlargeActivity enlarge) {
        ViewPager pager = pager(enlarge);
        return (EnlargeFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
    }

    private static View page(EnlargeActivity enlarge) {
        return enlargeFragment(enlarge).getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup as HomeTest.lastToast: null when no toast has been shown, otherwise the newest
     * toast's text.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    @Test
    public void categoryBroughtBackWithoutItsListLoadsItsFirstPage() {
        EnlargeActivity first = open(categoryGrid(), 1);
        // the same screen again from its intent, as the system brings it back: the list is gone
        EnlargeActivity again = Robolectric.buildActivity(EnlargeActivity.class, first.getIntent()).setup().get();
        ViewPager pager = pager(again);
        waitFor("first page", () -> pager.getAdapter().getCount() == 21);
        List<Map<String, String>> asked = LocalApp.server.received("/feed/timeline_by_category");
        assertEquals(null, asked.get(asked.size() - 1).get("max_id"));
    }

    @Test
    public void footerAdUrlCarriesTheWholeUserAgent() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("PREF_BANNER_SHOW_KEY", 1).putBoolean("pref_function_toggle_key", false).commit();
        WebView ad = (WebView) enlargeFragment(open(categoryGrid(), 1)).getView().findViewById(R.id.enlarge_webview);
        String query = new URI(shadowOf(ad).getLastLoadedUrl()).getQuery();
        assertTrue(query, query.contains("&uua=" + ad.getSettings().getUserAgentString() + "&uip="));
    }
}
