/*
 * Passes the list received by MainDataCallback to MainActivity.showBanners when run on the
 * activity's handler.
 */
package com.valtatix.tubar.views;

import java.util.List;

class MainDataRunnable implements Runnable {
    final MainDataCallback owner;
    private final List data;
    MainDataRunnable(MainDataCallback owner, List data) {
        this.owner = owner;
        this.data = data;
    }

	@Override
	public void run() {
		owner.activity.showBanners(data);
	}
}
