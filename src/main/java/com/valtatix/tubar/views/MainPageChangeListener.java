/*
 * Keeps MainActivity.currentPage and the page indicator in step with the banner pager. It wraps
 * the pager position into the banner count, so with 5 banners, position 7 gives index 2.
 */
package com.valtatix.tubar.views;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import java.util.List;

class MainPageChangeListener implements OnPageChangeListener {
    final MainActivity activity;
    private final List banners;
    MainPageChangeListener(MainActivity activity, List banners) { this.activity = activity; this.banners = banners; }

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The banner list must not be empty; a size of 0 makes the modulo throw
		// ArithmeticException.
		activity.currentPage = position % banners.size();
		activity.pageIndicator.setCurrentIndex(activity.currentPage);
	}
}
