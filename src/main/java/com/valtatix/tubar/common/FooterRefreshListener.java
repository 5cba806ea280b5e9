package com.valtatix.tubar.common;

/**
 * Called when the content of a PullToRefreshView is scrolled to its last item (load more). It is
 * not called again until onFooterRefreshComplete(boolean).
 */
public interface FooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
