package com.valtatix.tubar.manager.callback;

/**
 * Listener told when something is shown and when it is hidden.
 */
public interface StateCallback {

    void onShow();

    void onHide();

}
