/*
 * Sends an entry event with the category label, then opens PicListActivity for a fixed album id,
 * passing the same label string as its second argument.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;

class MainTagThreeClickListener implements View.OnClickListener {
    final MainActivity activity;
    MainTagThreeClickListener(MainActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		EventReporter.getInstance().trackEnter(activity.getApplicationContext(), "重口味姐夫");
		
		PicListActivity.start(activity, "00000013929627395569400796", "重口味姐夫");
	}
}
