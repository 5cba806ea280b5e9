/*
 * Listener for the start, success and failure of a page load.
 */
package com.valtatix.tubar.manager.callback;

public interface PageCallback {

    void onPageStart();

    void onPageLoaded();

    void onPageError();

}
