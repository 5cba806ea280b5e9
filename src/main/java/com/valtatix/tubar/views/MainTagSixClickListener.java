/*
 * Reports an entry event with a fixed category label, then opens PicListActivity for a fixed album
 * id with the identical label as the second argument.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;

class MainTagSixClickListener implements View.OnClickListener {
    final MainActivity activity;
    MainTagSixClickListener(MainActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		EventReporter.getInstance().trackEnter(activity.getApplicationContext(), "超级搞笑姐夫");
		
		PicListActivity.start(activity, "00000013929628259171130253", "超级搞笑姐夫");
	}
}
