/*
 * Reports an entry event with a fixed label, then opens OfflineActivity; the report is sent before
 * the new screen starts.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;

class MainOfflineClickListener implements View.OnClickListener {
    final MainActivity activity;
    MainOfflineClickListener(MainActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		EventReporter.getInstance().trackEnter(activity.getApplicationContext(), "离线看图");
		
		OfflineActivity.start(activity);
	}
}
