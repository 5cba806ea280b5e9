/*
 * Reports an entry event with a fixed category label, then opens PicListActivity for a fixed album
 * id, passing that same label as the second argument.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;

class MainTagFiveClickListener implements View.OnClickListener {
    final MainActivity activity;
    MainTagFiveClickListener(MainActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		EventReporter.getInstance().trackEnter(activity.getApplicationContext(), "体育运动姐夫");
		
		PicListActivity.start(activity, "00000013929627698353460392", "体育运动姐夫");
	}
}
