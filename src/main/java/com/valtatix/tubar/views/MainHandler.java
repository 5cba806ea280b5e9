/*
 * Drives banner auto-scroll. Message 1 moves the pager and the indicator on by one page, then
 * schedules another message 1. Page 2 becomes 3, and three seconds later the next step follows.
 */
package com.valtatix.tubar.views;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
    final MainActivity activity;
    MainHandler(MainActivity activity) { this.activity = activity; }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.currentPage++;
			activity.bannerPager.setCurrentItem(activity.currentPage);
			activity.pageIndicator.setCurrentIndex(activity.currentPage);
			
			// Set delay for the next time.
			activity.handler.sendEmptyMessageDelayed(1, 3000L);
			break;
		}
		
		// Other message codes fall straight through to the base Handler.
		super.handleMessage(msg);
	}
}
