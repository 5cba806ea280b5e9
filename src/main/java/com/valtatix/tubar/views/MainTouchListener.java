/*
 * On any touch of the view, asks the banner pager's parents not to intercept the gesture, then
 * returns false so normal touch handling still runs.
 */
package com.valtatix.tubar.views;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements View.OnTouchListener {
    final MainActivity activity;
    MainTouchListener(MainActivity activity) { this.activity = activity; }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.bannerPager.requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
