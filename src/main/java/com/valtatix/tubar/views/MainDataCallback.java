/*
 * Moves index callbacks onto MainActivity's handler. A list change posts MainDataRunnable, which
 * shows the list as banners; an index change posts MainEmptyRunnable, which does nothing.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.IndexCallback;

import java.util.List;

class MainDataCallback implements IndexCallback {
    final MainActivity activity;
    MainDataCallback(MainActivity activity) { this.activity = activity; }

	@Override
	public void onIndexChanged(int indexInfo) {
		activity.handler.post(new MainEmptyRunnable(this));
	}

	@Override
	public void onListChanged(List indexInfos) {
		activity.handler.post(new MainDataRunnable(this, indexInfos));
	}
}
