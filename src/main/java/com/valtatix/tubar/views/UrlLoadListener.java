/*
 * FileCallback that passes each delivered path to the fragment's handler as a LoadUrlRunnable,
 * which shows it in the WebView.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.cache.FileCallback;

class UrlLoadListener implements FileCallback {

    final EnlargeFragment fragment;

    UrlLoadListener(final EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPath(final String url) {
        this.fragment.handler.post(new LoadUrlRunnable(this, url));
    }

}
