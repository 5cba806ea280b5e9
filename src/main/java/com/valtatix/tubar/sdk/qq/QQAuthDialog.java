/*
 * Runs the QQ token sign-in inside a dialog. onCreate loads the authorize URL
 * (response_type=token) into a JavaScript-enabled WebView, and the web view client hands the final
 * redirect to handleRedirectUrl. That method parses the URL's key-value pairs, dismisses the
 * dialog and reports to the listener: onSuccess with a token, or onCancel when no token came back.
 * Backing out of the dialog reaches onCancel through the cancel listener instead.
 */
package com.valtatix.tubar.sdk.qq;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.valtatix.tubar.AppConfig;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Shows the QQ sign-in page in a WebView. QQAuthWebViewClient catches the redirect to
 * REDIRECT_URI, whose "#access_token=...&expires_in=..." (or "?...") part becomes a QQToken for
 * listener.onSuccess. Cancelling the dialog, or a redirect without a token, calls onCancel.
 */
public class QQAuthDialog extends Dialog {
    /**
     * Sent unencoded as redirect_uri in authorizeUrl.
     */
    public static final String REDIRECT_URI = "http://www.qq.com";

    final LoginListener listener;
    WebView webView;

    public QQAuthDialog(Context context, LoginListener listener) {
        super(context);
        this.listener = listener;
        // Cancel fires when the user backs out, not on dismiss(), so the dismiss in
        // handleRedirectUrl does not report a second onCancel.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (QQAuthDialog.this.listener != null) {
                    QQAuthDialog.this.listener.onCancel();
                }
            }
        });
    }

    String authorizeUrl() {
        return AppConfig.qqApiBaseUrl + "/oauth2.0/authorize?response_type=token&client_id="
                + QQApi.APP_ID + "&redirect_uri=" + REDIRECT_URI;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new QQAuthWebViewClient(this));
        webView.loadUrl(authorizeUrl());
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Reads the pairs after '#' (else after '?') of the redirect URL and ends the dialog.
     */
    void handleRedirectUrl(String url) {
        int start = url.indexOf('#');
        if (start < 0) {
            start = url.indexOf('?');
        }
        HashMap<String, String> values = new HashMap<String, String>();
        if (start >= 0) {
            for (String pair : url.substring(start + 1).split("&")) {
                int eq = pair.indexOf('=');
                // eq > 0 skips pairs with no '=' or an empty name; names and values are
                // URL-decoded.
                if (eq > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, eq)),
                            URLDecoder.decode(pair.substring(eq + 1)));
                }
            }
        }
        // Dismissing before the listener call closes the sign-in page however it ended.
        dismiss();
        String accessToken = values.get("access_token");
        if (listener != null) {
            if (TextUtils.isEmpty(accessToken)) {
                listener.onCancel();
            } else {
                // Only the access token is filled in here. The caller can get openId from
                // QQApi.getOpenId.
                QQToken token = new QQToken();
                token.accessToken = accessToken;
                listener.onSuccess(token);
            }
        }
    }
}
