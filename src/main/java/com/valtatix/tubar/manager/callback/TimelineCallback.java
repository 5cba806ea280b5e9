package com.valtatix.tubar.manager.callback;

/**
 * Listener for timeline events: first load, reload, loading more, reaching the top, and empty.
 */
public interface TimelineCallback {

    void onLoad();

    void onReload();

    void onLoadMore();

    void onTop();

    void onEmpty();

}
