/*
 * Runs on the handler once a file path arrives. It hides the progress label, raises the picture's
 * heat on its first view, and shows the WebView loaded with the path in place of the ImageView.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.ads.AdManager;

import java.util.HashMap;

class LoadUrlRunnable implements Runnable {

    final UrlLoadListener owner;

    private final String url;

    LoadUrlRunnable(final UrlLoadListener owner, final String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        if (this.owner.fragment.titleText != null) {
            this.owner.fragment.titleText.setVisibility(View.GONE);
        }
        // to caculate heat
        if ((this.owner.fragment.getActivity() != null) && (this.owner.fragment.mAlbumInfo != null)
                && (this.owner.fragment.mPicData != null)) {
            // getAdImpressions maps an album id to a HashMap keyed by source id. A missing album
            // entry means no picture of this album has been seen, so heat is raised.
            final AdManager am = ManagerRegistry.getAdManager(this.owner.fragment.getActivity()
                    .getApplicationContext());
            // 第一次
            if (am.getAdImpressions().get(this.owner.fragment.mAlbumInfo.target.value) == null) {
                this.owner.fragment.increaseHeat();
            }

            else {
                // When the album is known, heat rises only if this picture's sourceId has no entry
                // yet.
                if (((HashMap) am.getAdImpressions().get(this.owner.fragment.mAlbumInfo.target.value))
                        .get(this.owner.fragment.mPicData.sourceRef.sourceId) == null) {
                    // 第一次看到图片
                    this.owner.fragment.increaseHeat();
                }
            }
        }
        // Both views must exist; otherwise the path is not shown.
        if ((this.owner.fragment.videoWebView != null) && (this.owner.fragment.mImageView != null)) {
            this.owner.fragment.videoWebView.setVisibility(View.VISIBLE);
            this.owner.fragment.mImageView.setVisibility(View.GONE);
            this.owner.fragment.loadImageInWebView(this.owner.fragment.videoWebView, this.url);
        }
    }

}
