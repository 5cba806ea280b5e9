/*
 * Drives login and logout from the home screen's more panel against the local server. Each test
 * instance builds a fresh MainActivity in its field initializers. The Logins helper runs the Sina
 * or QQ flow, and the tests check which requests reached the server, what CacheManager saved and
 * how the panel shows the user. Lifecycle calls in backFromDialog stand in for returning from the
 * login dialog. Failure tests stop the server partway through a flow and expect the dialog to
 * close without a login, or the login to survive a later failed request.
 */
package com.valtatix.tubar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import com.valtatix.tubar.AppTest;
import com.valtatix.tubar.LocalApp;
import com.valtatix.tubar.Logins;
import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.callback.VisibilityCallback;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdSourceType;
import com.valtatix.tubar.model.db.CachedContent;
import com.valtatix.tubar.sdk.qq.QQSession;
import com.valtatix.tubar.sdk.sina.WeiboApi;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTest {
    /**
     * JUnit creates a new instance for each test, so every test starts with its own resumed home
     * screen.
     */
    ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = home.get();

    /**
     * The home button shows MoreFragment in android.R.id.content after a posted transaction, so
     * the method polls for it before returning it.
     */
    MoreFragment openMore() {
        main.findViewById(R.id.common_home_button).performClick();
        waitFor("more panel", () -> main.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MoreFragment);
        return (MoreFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The login dialog over the home screen has closed: the home screen resumes. */
    void backFromDialog() {
        // The pause and resume stand in for the dialog closing over the home screen; the idle then
        // runs any work posted on resume.
        home.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The hint and logout button swap visibility, and the nickname matches. The avatar is checked
     * by a loaded bitmap 32 pixels wide, and its file must have been fetched exactly once.
     */
    void assertShowsUser(MoreFragment more, String name, String avatarFile) {
        assertEquals(View.GONE, more.loginHint.getVisibility());
        assertEquals(View.VISIBLE, more.logoutButton.getVisibility());
        assertEquals(name, more.nicknameView.getText().toString());
        waitFor("avatar", () -> more.avatarView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) more.avatarView.getDrawable()).getBitmap().getWidth() == 32);
        assertEquals(1, LocalApp.server.received("/files/" + avatarFile).size());
    }

    @Test
    public void loggedOutMoreShowsTheHintAndItsTapOpensLoginDialog() {
        MoreFragment more = openMore();
        assertEquals(View.VISIBLE, more.loginHint.getVisibility());
        assertEquals(View.GONE, more.nicknameView.getVisibility());
        assertEquals(View.GONE, more.logoutButton.getVisibility());
        assertEquals(R.drawable.avatar_loading_placeholder, shadowOf(more.avatarView.getDrawable()).getCreatedFromResId());

        more.loginHint.performClick();
        assertEquals(LoginDialog.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        more.avatarView.performClick();
        assertEquals(100, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void sinaLoginSavesTheAccountAndMoreShowsTheUser() {
        MoreFragment more = openMore();

        Logins.loginWithSina(main);

        assertEquals(1, LocalApp.server.received("/2/users/show.json").size());
        assertEquals("ExampleAccount", LocalApp.server.received("/2/friendships/create.json").get(0).get("screen_name"));
        Map<String, String> login = LocalApp.server.received("/v2/user/login").get(0);
        assertEquals("sina", login.get("platform"));
        assertEquals(Logins.SINA_UID, login.get("third_user_id"));
        assertTrue(CacheManager.init(main).getAuthInfo(AdSourceType.SINA_WEIBO).contains(Logins.SINA_TOKEN));
        backFromDialog();
        assertShowsUser(more, "微博用户4567", "avatar_sina.png");
    }

    @Test
    public void qqLoginRunsQqApiAndMoreShowsTheUser() {
        MoreFragment more = openMore();

        Logins.loginWithQq(main);

        assertEquals(Logins.QQ_TOKEN, LocalApp.server.received("/oauth2.0/me").get(0).get("access_token"));
        String openid = LocalApp.server.received("/user/get_user_info").get(0).get("openid");
        assertTrue(openid.startsWith("OPENID"));
        assertEquals(1, LocalApp.server.received("/relation/add_idol").size());
        Map<String, String> login = LocalApp.server.received("/v2/user/login").get(0);
        assertEquals("qq", login.get("platform"));
        assertEquals(openid, login.get("third_user_id"));
        backFromDialog();
        assertShowsUser(more, "QQ用户" + openid.substring(openid.length() - 4), "avatar_qq.png");
    }

    @Test
    public void cancelOnEitherSignInPageClosesWithoutLogin() {
        LoginDialog sina = Logins.openLoginDialog(main);
        sina.findViewById(R.id.login_register).performClick();
        Logins.signInPage();
        ShadowDialog.getLatestDialog().onBackPressed();
        waitFor("sina dialog closed", sina::isFinishing);

        LoginDialog qq = Logins.openLoginDialog(main);
        qq.findViewById(R.id.login_login).performClick();
        WebView page = Logins.signInPage();
        ShadowDialog.getLatestDialog().cancel();
        waitFor("qq dialog closed", qq::isFinishing);

        LoginDialog closed = Logins.openLoginDialog(main);
        closed.findViewById(R.id.login_thirdparty).performClick();
        assertTrue(closed.isFinishing());

        assertFalse(ManagerRegistry.getShareManager(main).isLoggedIn());
        assertTrue(LocalApp.server.received("/v2/user/login").isEmpty());
    }

    @Test
    public void logoutClearsAccountTokensAndCachedContent() {
        MoreFragment more = openMore();
        Logins.loginWithSina(main);
        Logins.loginWithQq(main);
        backFromDialog();
        CacheManager cache = CacheManager.init(main);
        CachedContent content = new CachedContent();
        content.request = "feeds";
        content.response = "{}";
        cache.saveCachedContent(content);

        more.logoutButton.performClick();

        assertEquals(View.VISIBLE, more.loginHint.getVisibility());
        assertEquals(View.GONE, more.nicknameView.getVisibility());
        assertEquals(View.GONE, more.logoutButton.getVisibility());
        assertEquals(R.drawable.img_avatar, shadowOf(more.avatarView.getDrawable()).getCreatedFromResId());
        assertNull(cache.getUser());
        assertEquals("", cache.getAuthInfo(AdSourceType.SINA_WEIBO));
        assertEquals("", cache.getAuthInfo(AdSourceType.QQ_WEIBO));
        assertNull(WeiboApi.getInstance(main).token);
        assertNull(QQSession.getInstance(main).getToken());
        assertNull(cache.getCachedContent("feeds"));
    }

    @Test
    public void sinaSignOnResultWhoseUidFetchFailsClosesTheDialog() {
        LoginDialog login = Logins.openLoginDialog(main);
        login.findViewById(R.id.login_register).performClick();
        // With the server stopped, the uid lookup that follows the sign-on result cannot succeed.
        LocalApp.server.stop();

        login.onActivityResult(32973, Activity.RESULT_OK,
                new Intent().putExtra("access_token", Logins.SINA_TOKEN).putExtra("expires_in", "86400"));

        waitFor("login dialog closed", login::isFinishing);
    }

    @Test
    public void aFailedReportOfThePushClientIdKeepsTheLogin() throws Exception {
        main.getSharedPreferences("SP_CACHE", Context.MODE_PRIVATE).edit().putString("PUSH_CLIENT_ID", "client_1").commit();
        String[] told = new String[1];
        Thread[] login = new Thread[1];
        // Arrays let the anonymous callback record which call it got and on which thread.
        ManagerRegistry.getShareManager(main).shareWithCallback(main, new VisibilityCallback() {
            public void onVisibleChanged(boolean visible) {
                told[0] = "logged in";
                login[0] = Thread.currentThread();
                LocalApp.server.stop(); // the network goes before the push client id is reported
            }

            public void onShown() {
            }

            public void onProgress(int percent) {
                told[0] = "failed";
            }
        });
        Logins.redirect("http://www.qq.com#access_token=" + Logins.QQ_TOKEN + "&expires_in=7776000");
        waitFor("login", () -> login[0] != null);
        // Waits up to 15 s for the login thread to end, so the failed report has had its chance to
        // undo the login.
        login[0].join(15000);
        assertEquals("logged in", told[0]);
        assertTrue(ManagerRegistry.getShareManager(main).isLoggedIn());
    }

    @Test
    public void qqLoginWhoseQqApiCannotBeReachedClosesTheDialog() {
        LoginDialog qq = Logins.openLoginDialog(main);
        qq.findViewById(R.id.login_login).performClick();
        Logins.signInPage();
        LocalApp.server.stop();
        Logins.redirect("http://www.qq.com#access_token=" + Logins.QQ_TOKEN + "&expires_in=7776000");
        waitFor("qq dialog closed", qq::isFinishing);
        assertFalse(ManagerRegistry.getShareManager(main).isLoggedIn());
    }
}
