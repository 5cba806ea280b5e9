package com.valtatix.tubar.common;

/**
 * Called when the header of a PullToRefreshView starts refreshing (pulled down and released, or
 * startRefresh()). The view stays refreshing until onHeaderRefreshComplete().
 */
public interface HeaderRefreshListener {
	void onHeaderRefresh(PullToRefreshView view);
}
