/*
 * Exercises the picture grid that PicListActivity shows for the hot-album tile and for album
 * banners: the first page, pull-down refresh, loading more until the end, a cached first page,
 * failure with the server stopped, and the list passed back from the large view. Each test builds
 * MainActivity, clicks an entry, and then builds the started activity from the captured intent
 * through open(). Paging is driven by scrollToEnd and pullDown and observed through the header and
 * footer text and through the request lists that timeline() and barPictures() read from
 * LocalApp.server. Each page holds 20 tiles, and every request a test makes is asserted by its
 * index in those lists.
 */
package com.valtatix.tubar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import com.valtatix.tubar.AppTest;
import com.valtatix.tubar.LocalApp;
import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdDetail;
import com.valtatix.tubar.model.db.CachedContent;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PictureGridTest extends AppTest {
    /**
     * The first timeline request must carry this category id, and the value is used only for that
     * comparison.
     */
    private static final String CATEGORY_1 = "00000013929529595223310266";

    @Test
    public void tileOneOpensItsCategoryRefreshesAndLoadsMoreUntilNoMore() {
        MainActivity main = home();
        main.findViewById(R.id.main_hotalbum_button).performClick();
        PicListActivity list = open(main);
        assertEquals("姐夫爱美女", text(list, R.id.common_title_view));
        // The event list checked here must hold an entry named after the category's title.
        assertTrue(com.umeng.a.a_2.events.contains("enter:姐夫爱美女"));
        GridView grid = (GridView) list.findViewById(R.id.photo_grid);
        waitFor("first page", () -> grid.getCount() == 20);
        assertEquals("动图 50", tileTitle(grid, 0));
        Map<String, String> first = timeline().get(0);
        assertEquals(CATEGORY_1, first.get("category_id"));
        assertEquals("20", first.get("count"));

        pullDown(list.findViewById(R.id.piclist_refresh_view));
        waitFor("refresh", () -> timeline().size() == 2 && headerIdle(list));
        // The refresh request carries no max_id and the grid stays at 20 with the same top tile,
        // so the refreshed page replaces the list instead of being appended to it.
        assertEquals(null, timeline().get(1).get("max_id"));
        assertEquals(20, grid.getCount());
        assertEquals("动图 50", tileTitle(grid, 0));

        scrollToEnd(grid);
        waitFor("second page", () -> grid.getCount() == 40);
        // Request indexes run 0 for the first page, 1 for the refresh, then 2, 3 and 4 for the
        // pages after it. If tile ids count down from p050, then p031 is the 20th tile, p011 the
        // 40th and p009 the 42nd, which is where the no-more request starts.
        assertEquals("p031", timeline().get(2).get("max_id"));
        scrollToEnd(grid);
        waitFor("third page", () -> grid.getCount() == 42);
        scrollToEnd(grid);
        waitFor("no more", () -> footerShows(list, "没有更多了"));
        assertEquals("p009", timeline().get(4).get("max_id"));
        assertEquals(42, grid.getCount());
    }

    @Test
    public void albumBannerOpensItsPicturesCachesThemAndPagesToTheEnd() {
        MainActivity main = home();
        clickFirstBanner(main);
        PicListActivity list = open(main);
        assertEquals("美图精选", text(list, R.id.common_title_view));
        GridView grid = (GridView) list.findViewById(R.id.photo_grid);
        waitFor("first page", () -> grid.getCount() == 20);
        assertEquals("b1001", barPictures().get(0).get("bar_id"));
        // The first page is stored under a key built from the call name, the bar id and the count
        // of 20, and its body holds p050.
        CachedContent cached = CacheManager.init(RuntimeEnvironment.getApplication())
                .getCachedContent("getPictureListV2_b1001___20");
        assertNotNull(cached);
        assertTrue(cached.response.contains("p050"));

        scrollToEnd(grid);
        // The album stops at 25 tiles, and its last load-more asks from p026. If the ids count
        // down from p050, that is the 25th tile.
        waitFor("second page", () -> grid.getCount() == 25);
        assertEquals("p031", barPictures().get(1).get("max_id"));
        scrollToEnd(grid);
        waitFor("no more", () -> footerShows(list, "没有更多了"));
        assertEquals("p026", barPictures().get(2).get("max_id"));
        assertEquals("没有更多了", toastText());
    }

    @Test
    public void reopenedAlbumShowsItsCachedPageFirst() {
        MainActivity main = home();
        clickFirstBanner(main);
        GridView grid = (GridView) open(main).findViewById(R.id.photo_grid);
        waitFor("first page", () -> grid.getCount() == 20);
        // With the server down, the second open can fill its grid only from the first page cached
        // by the first open.
        LocalApp.server.stop();

        clickFirstBanner(main);
        PicListActivity again = open(main);
        GridView cached = (GridView) again.findViewById(R.id.photo_grid);
        // The network-failure toast must appear and the header must return to its idle label,
        // while the cached 20 tiles stay in place.
        waitFor("failed server page", () -> "网络不给力，请稍后再试".equals(toastText()) && headerIdle(again));
        assertEquals(20, cached.getCount());
        assertEquals("动图 50", tileTitle(cached, 0));
    }

    @Test
    public void reopenedAlbumLoadsMorePastItsCachedPages() {
        MainActivity main = home();
        clickFirstBanner(main);
        GridView grid = (GridView) open(main).findViewById(R.id.photo_grid);
        waitFor("first page", () -> grid.getCount() == 20);
        scrollToEnd(grid);
        waitFor("second page", () -> grid.getCount() == 25);

        clickFirstBanner(main);
        PicListActivity again = open(main);
        GridView grid2 = (GridView) again.findViewById(R.id.photo_grid);
        // The cached first page shows before the server's is asked for; give the server's a moment.
        waitFor("first page asked again", () -> barPictures().size() == 3 && grid2.getCount() == 20);
        long settled = System.currentTimeMillis() + 1000;
        waitFor("server's first page", () -> System.currentTimeMillis() > settled);
        scrollToEnd(grid2);
        waitFor("second page asked again", () -> barPictures().size() >= 4);
        // The footer must have left its refreshing label as well, so the next scroll starts a new
        // load instead of landing in the one still running.
        waitFor("second page shown", () -> grid2.getCount() == 25
                && !footerShows(again, again.getString(R.string.pull_to_refresh_footer_refreshing_label)));
        scrollToEnd(grid2);
        waitFor("no more", () -> footerShows(again, "没有更多了"));
        // Index 4 is the reopened album's third request, which starts after the 25th tile just as
        // it did on the first visit.
        assertEquals("p026", barPictures().get(4).get("max_id"));
    }

    @Test
    public void failedCategoryLoadsStopTheSpinners() {
        MainActivity main = home();
        main.findViewById(R.id.main_hotalbum_button).performClick();
        PicListActivity list = open(main);
        GridView grid = (GridView) list.findViewById(R.id.photo_grid);
        waitFor("first page", () -> grid.getCount() == 20);
        LocalApp.server.stop();

        pullDown(list.findViewById(R.id.piclist_refresh_view));
        // A failed refresh still has to bring the header back to its pull label, and the grid
        // keeps its 20 tiles.
        waitFor("failed refresh ends", () -> headerIdle(list));
        assertEquals(20, grid.getCount());
        scrollToEnd(grid);
        // A failed load-more ends with the no-more footer and adds no tiles.
        waitFor("failed load-more ends", () -> footerShows(list, "没有更多了"));
        assertEquals(20, grid.getCount());
    }

    @Test
    public void gridPagesOnFromTheListTheLargeViewHandsBack() {
        MainActivity main = home();
        main.findViewById(R.id.main_hotalbum_button).performClick();
        PicListActivity list = open(main);
        GridView grid = (GridView) list.findViewById(R.id.photo_grid);
        waitFor("first page", () -> grid.getCount() == 20);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent large = shadowOf(list).getNextStartedActivity();
        EnlargeActivity enlarge = Robolectric.buildActivity(EnlargeActivity.class, large).setup().get();
        ViewPager pager = (ViewPager) enlarge.findViewById(R.id.view_pager);
        // Moving the large view to item 20, past the 20 loaded pictures, makes it fetch the next
        // page, so its adapter grows to 41.
        pager.setCurrentItem(20);
        waitFor("next page in the large view", () -> pager.getAdapter().getCount() == 41);
        enlarge.onBackPressed();
        // The result comes back with no data, yet the grid then holds 40, so the longer list
        // reaches the grid through something other than the result intent.
        shadowOf(list).receiveResult(large, Activity.RESULT_CANCELED, null);
        assertEquals(40, grid.getCount());

        int asked = timeline().size();
        scrollToEnd(grid);
        waitFor("page after the handed-back list", () -> grid.getCount() == 42);
        // The next page starts from p011, the 40th tile in the downward count, rather than from
        // the end of the grid's own first page.
        assertEquals("p011", timeline().get(asked).get("max_id"));
    }

    @Test
    public void offlineTileAndEnlargeAndWebBannersOpenTheirScreens() {
        MainActivity main = home();
        main.findViewById(R.id.main_offline_button).performClick();
        assertEquals(OfflineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ViewPager pager = (ViewPager) main.findViewById(R.id.main_banner_pager);
        waitFor("banners", () -> pager.getAdapter() != null);
        List<?> banners = ((ImagePageApdater) pager.getAdapter()).items;
        ((View) banners.get(1)).findViewById(R.id.main_banner_image).performClick();
        Intent large = shadowOf(main).getNextStartedActivity();
        assertEquals(EnlargeActivity.class.getName(), large.getComponent().getClassName());
        // Banner 1 opens the large view directly with the AdDetail whose target value is b1002.
        assertEquals("b1002", ((AdDetail) large.getSerializableExtra("ALBUMINFO_TAG")).target.value);

        ((View) banners.get(2)).findViewById(R.id.main_banner_image).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Banner 2 hands its URL on the local server to an ACTION_VIEW intent instead of an
        // activity of the app.
        assertEquals(LocalApp.server.baseUrl() + "/admobi/admobi3/admobitb.php", web.getDataString());
    }

    @Test
    public void gridMoreOfflineAndBackButtons() {
        MainActivity main = home();
        main.findViewById(R.id.main_hotalbum_button).performClick();
        PicListActivity list = open(main);
        list.findViewById(R.id.piclist_more_button).performClick();
        // The more panel is added to the content area only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MoreFragment);
        // On this screen, the home button starts OfflineDialog instead of opening the more panel.
        list.findViewById(R.id.common_home_button).performClick();
        assertEquals(OfflineDialog.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.findViewById(R.id.common_back_button).performClick();
        assertTrue(list.isFinishing());
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the first banner: topic t04, action 0, album b1001 美图精选. */
    private static void clickFirstBanner(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_banner_pager);
        waitFor("banners", () -> pager.getAdapter() != null);
        View banner = (View) ((ImagePageApdater) pager.getAdapter()).items.get(0);
        banner.findViewById(R.id.main_banner_image).performClick();
    }

    private static List<Map<String, String>> timeline() {
        return LocalApp.server.received("/feed/timeline_by_category");
    }

    private static List<Map<String, String>> barPictures() {
        return LocalApp.server.received("/picture/get_bar_pictures");
    }

    private static PicListActivity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PicListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PicListActivity.class, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String tileTitle(GridView grid, int position) {
        // getChildAt counts only the views on screen, so the first visible position is subtracted:
        // with first visible 16, position 20 is child 4.
        View tile = grid.getChildAt(position - grid.getFirstVisiblePosition());
        return ((TextView) tile.findViewById(R.id.hot_pic_title)).getText().toString();
    }

    /** Shows the grid's last tile, as a user scrolling to the end does. */
    private static void scrollToEnd(GridView grid) {
        // With 20 tiles this selects index 19, which brings the last row and the load-more footer
        // into view.
        grid.setSelection(grid.getCount() - 1);
    }

    /** A finger pulling the grid down from its top far past the header, then lifting. */
    private static void pullDown(View refreshView) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 20, moves to 60 and then to 400, and lifts there, 380 pixels
        // below the start, with events 10 ms apart.
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 60, 0));
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static boolean headerIdle(Activity a) {
        // The header shows its pull label only while no refresh runs, so a match means the refresh
        // has finished.
        return text(a, R.id.pull_to_refresh_text).equals(a.getString(R.string.pull_to_refresh_pull_label));
    }

    private static boolean footerShows(Activity a, String s) {
        TextView footer = (TextView) a.findViewById(R.id.pull_to_load_text);
        // Both checks are needed, because the footer can hold the text while it is off screen or
        // hidden.
        return footer.isShown() && footer.getText().toString().equals(s);
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Gives null before any toast, so comparing with equals against the expected text is
        // enough.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }
}
