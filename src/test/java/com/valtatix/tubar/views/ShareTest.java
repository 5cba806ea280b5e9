/*
 * Drives picture sharing under Robolectric: each test starts MainActivity, follows the hot-album
 * button into the picture grid, taps a cell's share button and works the chooser fragment that
 * appears over the grid. grid and cells are set by the first openChooser call and reused by later
 * ones, while pic is replaced on every call, so assertions on pic concern the chooser opened last.
 * Outcomes are read from toasts, from the requests LocalApp.server records and from
 * e.sentRequests.
 */
package com.valtatix.tubar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.tencent.mm.sdk.openapi.d;
import com.tencent.mm.sdk.openapi.e;
import com.valtatix.tubar.AppTest;
import com.valtatix.tubar.LocalApp;
import com.valtatix.tubar.Logins;
import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.model.AdSourceType;
import com.valtatix.tubar.model.FeedItem;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Sharing a picture from a grid cell: the chooser, Sina Weibo, QQ Weibo, QQ Zone, WeChat. */
public class ShareTest extends AppTest {
    /**
     * Created with each test instance; JUnit makes a new instance per test method, so each test
     * starts from a fresh home screen and a null grid.
     */
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    PicListActivity grid;
    GridView cells;
    FeedItem pic;

    /** Home tile -> picture grid -> the share button of cell `index` -> the chooser. */
    ShareChooseFragment openChooser(int index) {
        if (grid == null) {
            main.findViewById(R.id.main_hotalbum_button).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            grid = Robolectric.buildActivity(PicListActivity.class, next).setup().get();
            cells = (GridView) grid.findViewById(R.id.photo_grid);
            // Needing more children than index keeps getChildAt(index) below non-null; the wait
            // runs only when the grid is first built, so a later call with a larger index relies
            // on those cells already being there.
            waitFor("grid", () -> cells.getChildCount() > index);
        }
        cells.getChildAt(index).findViewById(R.id.hot_pic_delete_button).performClick();
        waitFor("chooser", () -> top() instanceof ShareChooseFragment);
        ShareChooseFragment chooser = (ShareChooseFragment) top();
        pic = chooser.shareInfo;
        return chooser;
    }

    /**
     * Null when nothing is attached to the grid activity's content container, which the tests use
     * to tell that the chooser has closed.
     */
    Fragment top() {
        return grid.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps the chooser's target labelled `label` (asserting the label) and returns it. */
    void tap(ShareChooseFragment chooser, int id, String label) {
        // The label is asserted first, so a wrong id fails the test before the wrong target is
        // tapped.
        TextView target = (TextView) chooser.getView().findViewById(id);
        assertEquals(label, target.getText().toString());
        target.performClick();
    }

    ShareEditFragment editScreen(String title) {
        waitFor("edit screen", () -> top() instanceof ShareEditFragment);
        ShareEditFragment edit = (ShareEditFragment) top();
        assertEquals(title, ((TextView) edit.getView().findViewById(R.id.top_back_title)).getText().toString());
        return edit;
    }

    void submit(ShareEditFragment edit, String text) {
        edit.contentEdit.setText(text);
        edit.getView().findViewById(R.id.top_back_action).performClick();
    }

    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        // Null before any toast has been shown, so waitFor conditions can compare with equals
        // without a null check; the toast's view is taken to be a TextView.
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }

    @Test
    public void sinaShareShowsTheEditScreenPostsTheStatusAndReportsIt() {
        // Signing in first sends the Sina tap straight to the edit screen instead of the sign-in.
        Logins.loginWithSina(main);
        tap(openChooser(0), R.id.sina_label, "新浪微博");
        ShareEditFragment edit = editScreen("分享到新浪微博");
        ImageView preview = (ImageView) edit.getView().findViewById(R.id.share_preview_image);
        waitFor("preview", () -> preview.getDrawable() instanceof BitmapDrawable);
        // The preview counts as loaded only once it holds a BitmapDrawable; its bitmap must then
        // be 48 pixels wide.
        assertEquals(48, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        edit.contentEdit.setText("好看");
        // The counter follows the text as it is set: the two characters of 好看 give "2".
        assertEquals("2", edit.countText.getText().toString());

        submit(edit, "好看");
        waitFor("toast", () -> "新浪微博分享成功".equals(lastToast()));
        // The report is awaited on its own after the toast, so every request read below has been
        // recorded.
        waitFor("share_picture", () -> !LocalApp.server.received("/v2/picture/share_picture").isEmpty());

        assertEquals(pic.headline, LocalApp.server.received("/2/short_url/shorten.json").get(0).get("url_long"));
        Map<String, String> status = LocalApp.server.received("/2/statuses/upload_url_text.json").get(0);
        assertEquals(Logins.SINA_TOKEN, status.get("access_token"));
        assertEquals(pic.picUrl, status.get("url"));
        // The status is the entered text, ">>" and then a link under the local server's /s/0 path.
        assertTrue(status.get("status").startsWith("好看>>" + LocalApp.server.baseUrl() + "/s/0"));
        Map<String, String> report = LocalApp.server.received("/v2/picture/share_picture").get(0);
        assertEquals(pic.sourceRef.sourceId, report.get("picture_id"));
        assertEquals("3700000000005001", report.get("third_picture_id"));
    }

    @Test
    public void loggedOutSinaRunsTheLoginFirstAndUnboundQqTheBind() {
        ShareChooseFragment chooser = openChooser(0);
        tap(chooser, R.id.sina_label, "新浪微博");
        // Logins.redirect completes the sign-in that the Sina tap opened, with the token, expiry
        // and uid in the URL fragment.
        Logins.redirect("http://www.sina.com#access_token=" + Logins.SINA_TOKEN + "&expires_in=86400&uid=" + Logins.SINA_UID);
        waitFor("logged in", () -> ManagerRegistry.getShareManager(main).isLoggedIn());
        assertEquals("sina", LocalApp.server.received("/v2/user/login").get(0).get("platform"));
        assertTrue(top() instanceof ShareChooseFragment);

        // Logged in with Sina, QQ not bound: QQ Weibo opens the QQ sign-in page to bind it first.
        tap(chooser, R.id.cancel_label, "腾讯微博");
        Logins.redirect("http://www.qq.com#access_token=" + Logins.QQ_TOKEN + "&expires_in=7776000");
        waitFor("qq bound", () -> ManagerRegistry.getShareManager(main).isPlatformBound(AdSourceType.QQ_WEIBO));
        // Binding QQ makes no second login call.
        assertEquals(1, LocalApp.server.received("/v2/user/login").size());

        tap(chooser, R.id.cancel_label, "腾讯微博");
        editScreen("分享到腾讯微博");
    }

    @Test
    public void qqWeiboPostsTheFileAndQqZoneTheLink() {
        Logins.loginWithQq(main);
        tap(openChooser(0), R.id.cancel_label, "腾讯微博");
        submit(editScreen("分享到腾讯微博"), "qq");
        waitFor("toast", () -> "腾讯微博分享成功".equals(lastToast()));
        Map<String, String> weibo = LocalApp.server.received("/t/add_pic_t").get(0);
        assertEquals(Logins.QQ_TOKEN, weibo.get("access_token"));
        assertTrue(weibo.get("content").startsWith("qq>>"));
        // The form fields alone do not show the upload, so the raw request log is checked for the
        // POST together with its byte count.
        assertTrue(LocalApp.server.requests().stream().anyMatch(r -> r.startsWith("POST /t/add_pic_t") && r.endsWith("<161 bytes>")));

        // The second cell's chooser reuses the grid, so pic now holds that cell's picture.
        tap(openChooser(1), R.id.qq_zone_label, "QQ空间");
        submit(editScreen("分享到QQ空间"), "zone");
        waitFor("toast", () -> "QQ空间分享成功".equals(lastToast()));
        Map<String, String> zone = LocalApp.server.received("/share/add_share").get(0);
        assertEquals(pic.headline, zone.get("url"));
        assertEquals(pic.picUrl, zone.get("images"));
        assertTrue(zone.get("summary").startsWith("zone"));
        // Each successful share is reported once, so two shares leave two reports.
        waitFor("both reported", () -> LocalApp.server.received("/v2/picture/share_picture").size() == 2);
    }

    @Test
    public void wechatMomentsSendsTheTimelineSceneWithTitleAndThumbnail() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The a() check on the handle that e creates looks for this package, so the Moments target
        // sends its request instead of offering a download.
        shadowOf(main.getPackageManager()).installPackage(wechat);
        // sentRequests is static and keeps earlier tests' requests, so it is cleared before index
        // 0 is read.
        e.sentRequests.clear();

        tap(openChooser(0), R.id.wx_label, "朋友圈");
        waitFor("chooser closed", () -> top() == null);
        waitFor("wechat request", () -> !e.sentRequests.isEmpty());
        d request = e.sentRequests.get(0);
        // Scene 1 is the value that d documents as timeline.
        assertEquals(1, request.c_3);
        assertEquals(pic.userName, request.b.title);
        assertEquals(pic.headline, request.b.mediaObject.webpageUrl);
        Bitmap thumb = BitmapFactory.decodeByteArray(request.b.thumbData, 0, request.b.thumbData.length);
        assertTrue(thumb.getWidth() > 0 && thumb.getWidth() <= 120);
        waitFor("share_picture", () -> !LocalApp.server.received("/v2/picture/share_picture").isEmpty());
    }

    @Test
    public void wechatFriendsWithoutWechatOffersTheDownload() {
        e.sentRequests.clear();
        // Without the package, the friends tap opens confirmDialog instead of sending anything.
        ShareChooseFragment chooser = openChooser(0);
        tap(chooser, R.id.wx_friends_label, "微信好友");
        assertTrue(chooser.confirmDialog.isShowing());
        assertEquals("您还没有安装微信，现在去安装吗？",
                ((TextView) chooser.confirmDialog.findViewById(R.id.message_text)).getText().toString());
        Button download = (Button) chooser.confirmDialog.findViewById(R.id.positive_button);
        assertEquals("去下载", download.getText().toString());

        download.performClick();
        assertFalse(chooser.confirmDialog.isShowing());
        assertEquals("market://details?id=com.tencent.mm", shadowOf(grid).getNextStartedActivity().getDataString());
        assertTrue(e.sentRequests.isEmpty());
    }

    @Test
    public void chooserClosesFromItsCloseButtonAndAnOutsideTap() {
        // The share_icon view and the root_layout area each close a freshly opened chooser.
        openChooser(0).getView().findViewById(R.id.share_icon).performClick();
        waitFor("closed", () -> top() == null);
        openChooser(0).getView().findViewById(R.id.root_layout).performClick();
        waitFor("closed", () -> top() == null);
        assertNull(top());
    }
}
