/*
 * Reports an entry event with a fixed category label, then opens PicListActivity with a fixed
 * album id and that label as the second argument.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;

class MainTagTwoClickListener implements View.OnClickListener {
    final MainActivity activity;
    MainTagTwoClickListener(MainActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		EventReporter.getInstance().trackEnter(activity.getApplicationContext(), "另类姐夫");
		
		PicListActivity.start(activity, "00000013929626812587030638", "另类姐夫");
	}
}
