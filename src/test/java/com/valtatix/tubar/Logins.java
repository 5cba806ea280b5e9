package com.valtatix.tubar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.views.LoginDialog;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logs in through the app's own path: LoginDialog opened as the app opens it, its Sina or QQ
 * button clicked, the sign-in page's redirect (with a token) handed to the page dialog's own
 * WebViewClient as the page would, then time passes until the account is saved.
 */
public final class Logins {
    public static final String SINA_TOKEN = "sina_token_1";
    public static final String SINA_UID = "1234567";
    public static final String QQ_TOKEN = "qq_token_1";

    private Logins() {
    }

    /** Sina Weibo login; returns the LoginDialog (finished by then). */
    public static LoginDialog loginWithSina(Activity host) {
        LoginDialog login = openLoginDialog(host);
        login.findViewById(R.id.login_register).performClick();
        redirect("http://www.sina.com#access_token=" + SINA_TOKEN + "&expires_in=86400&uid=" + SINA_UID);
        awaitLogin(host, login);
        return login;
    }

    /** QQ login; returns the LoginDialog (finished by then). */
    public static LoginDialog loginWithQq(Activity host) {
        LoginDialog login = openLoginDialog(host);
        login.findViewById(R.id.login_login).performClick();
        redirect("http://www.qq.com#access_token=" + QQ_TOKEN + "&expires_in=7776000");
        awaitLogin(host, login);
        return login;
    }

    /** LoginDialog.launch as the app calls it, then the activity it asked for. */
    public static LoginDialog openLoginDialog(Activity host) {
        LoginDialog.launch(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(LoginDialog.class, intent).setup().get();
    }

    /** The sign-in page dialog now showing (AuthDialog or QQAuthDialog), once it is up. */
    public static WebView signInPage() {
        WebView[] found = new WebView[1];
        AppTest.waitFor("sign-in page", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            found[0] = d != null && d.isShowing() ? findWebView(d.getWindow().getDecorView()) : null;
            return found[0] != null;
        });
        return found[0];
    }

    /** Hands url to the sign-in page's own WebViewClient as the page's redirect would. */
    public static void redirect(String url) {
        WebView web = signInPage();
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    }

    private static void awaitLogin(Activity host, LoginDialog login) {
        AppTest.waitFor("account saved", () -> ManagerRegistry.getShareManager(host).isLoggedIn());
        AppTest.waitFor("login dialog closed", login::isFinishing);
    }

    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
