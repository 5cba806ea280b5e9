/*
 * Catches the sign-in redirect at two points, before a navigation is followed and when a page
 * starts loading, and passes its URL to the dialog. Every other URL falls through to the default
 * WebViewClient behavior.
 */
package com.valtatix.tubar.sdk.qq;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands a page that starts with QQAuthDialog.REDIRECT_URI to the dialog instead of loading it.
 */
class QQAuthWebViewClient extends WebViewClient {
    final QQAuthDialog dialog;

    QQAuthWebViewClient(QQAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(QQAuthDialog.REDIRECT_URI)) {
            dialog.handleRedirectUrl(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // This covers loads for which shouldOverrideUrlLoading is not called. stopLoading keeps
        // the redirect page from being fetched or shown.
        if (url.startsWith(QQAuthDialog.REDIRECT_URI)) {
            view.stopLoading();
            dialog.handleRedirectUrl(url);
            return;
        }
        super.onPageStarted(view, url, favicon);
    }
}
