/*
 * Listener told when a refresh starts and when it finishes.
 */
package com.valtatix.tubar.manager.callback;

public interface RefreshCallback {

    void onRefresh();

    void onRefreshDone();

}
