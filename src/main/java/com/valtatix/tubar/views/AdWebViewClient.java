package com.valtatix.tubar.views;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client of the footer ad banner: a tap on the ad opens its page in the browser instead of inside
 * the small banner. A detached fragment opens nothing.
 */
class AdWebViewClient extends WebViewClient {

    final EnlargeFragment fragment;

    AdWebViewClient(EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            fragment.startActivity(intent);
        }
        return true;
    }
}
