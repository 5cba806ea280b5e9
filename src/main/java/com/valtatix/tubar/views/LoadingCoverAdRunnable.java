package com.valtatix.tubar.views;

import android.support.v4.app.FragmentTransaction;

import com.valtatix.tubar.manager.ads.AdManager2;
import com.valtatix.tubar.manager.ads.EventReporter;
import com.valtatix.tubar.model.AdEventRecord;
import com.valtatix.tubar.model.AdRecord;

/**
 * Shows the cover ad over the loading screen and records one show event.
 */
class LoadingCoverAdRunnable implements Runnable {
    final LoadingActivity activity;
    private final AdRecord coverAd;
    LoadingCoverAdRunnable(LoadingActivity activity, AdRecord coverAd) {
        this.activity = activity;
        this.coverAd = coverAd;
    }

	@Override
	public void run() {
		// A splash the user has left shows no cover.
		if (activity.isFinishing()) {
			return;
		}
		EventReporter.getInstance().trackCover(activity.getApplicationContext());
		
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		// The "CoverAdFragment" tag lets the fragment be found again by tag.
		transaction.add(android.R.id.content, CoverAdFragment.newInstance(coverAd), "CoverAdFragment");
		// A splash sent to the background has saved its state; the cover is added all the same
		// and shows when it comes back.
		transaction.commitAllowingStateLoss();
		
		AdEventRecord record = new AdEventRecord();
		record.adId = coverAd.adId;
		record.adName = coverAd.title;
		record.adType = coverAd.adType;
		record.eventName = "show_event";
		record.count = 1;
		// Logs exactly one show_event for the ad shown.
		AdManager2.getInstance().recordEvent(activity, record);
	}
}
