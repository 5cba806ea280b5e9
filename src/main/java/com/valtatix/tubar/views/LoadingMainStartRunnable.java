/*
 * Starts MainActivity and then finishes the loading screen, so it is no longer in the back stack
 * behind the main screen.
 */
package com.valtatix.tubar.views;

class LoadingMainStartRunnable implements Runnable {
    final LoadingActivity activity;
    LoadingMainStartRunnable(LoadingActivity activity) { this.activity = activity; }

	@Override
	public void run() {
		MainActivity.start(activity);
    	activity.finish();
	}
}
