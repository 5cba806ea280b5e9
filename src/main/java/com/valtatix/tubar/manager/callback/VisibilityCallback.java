package com.valtatix.tubar.manager.callback;

/**
 * Listener for visibility changes, for being shown, and for a progress percentage.
 */
public interface VisibilityCallback {

    void onVisibleChanged(boolean visible);

    void onShown();

    void onProgress(int percent);

}
