/*
 * Sends an entry event labelled with the category string, then opens PicListActivity for a fixed
 * album id, reusing that string as the second argument.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;

class MainTagOneClickListener implements View.OnClickListener {
    final MainActivity activity;
    MainTagOneClickListener(MainActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		EventReporter.getInstance().trackEnter(activity.getApplicationContext(), "姐夫爱美女");
		
		PicListActivity.start(activity, "00000013929529595223310266", "姐夫爱美女");
	}
}
