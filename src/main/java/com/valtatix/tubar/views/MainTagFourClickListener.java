/*
 * Reports an entry event with its fixed category label, then opens PicListActivity with a fixed
 * album id and the same label string.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;

class MainTagFourClickListener implements View.OnClickListener {
    final MainActivity activity;
    MainTagFourClickListener(MainActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		EventReporter.getInstance().trackEnter(activity.getApplicationContext(), "可爱趣图姐夫");
		
		PicListActivity.start(activity, "00000013929627561221622828", "可爱趣图姐夫");
	}
}
