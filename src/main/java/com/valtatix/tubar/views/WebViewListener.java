/*
 * ControlCallback that switches an EnlargeFragment between its loaded and unloaded states. Start
 * loads the image and then sets mIsLoaded; stop clears mIsLoaded and swaps the WebView back for
 * the ImageView.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.callback.ControlCallback;

class WebViewListener implements ControlCallback {

    final EnlargeFragment fragment;

    WebViewListener(final EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // mIsLoaded is set only after loadImage() returns, so it is still false during that call.
        this.fragment.loadImage();
        this.fragment.mIsLoaded = true;
    }

    @Override
    public void onStop() {
        this.fragment.mIsLoaded = false;
        // Without both views, only the flag changes. Otherwise the ImageView is emptied and shown,
        // and the WebView is reset with its cache cleared, ignoring any exception, and then
        // hidden.
        if ((this.fragment.mImageView != null) && (this.fragment.videoWebView != null)) {
            this.fragment.mImageView.setImageDrawable(null);
            this.fragment.mImageView.setVisibility(View.VISIBLE);
            if (this.fragment.videoWebView != null) {
                try {
                    this.fragment.videoWebView.loadUrl("");
                    this.fragment.videoWebView.clearCache(true);
                } catch (final Exception e) {
                }
                this.fragment.videoWebView.setVisibility(View.GONE);
            }
        }
    }

}
