/*
 * When run, sets MainActivity.lastBackPressTime back to 0, clearing the stored time of the last
 * Back press.
 */
package com.valtatix.tubar.views;

class MainResetTimeRunnable implements Runnable {
    final MainActivity activity;
    MainResetTimeRunnable(MainActivity activity) { this.activity = activity; }

	@Override
	public void run() {
		activity.lastBackPressTime = 0;
	}
}
