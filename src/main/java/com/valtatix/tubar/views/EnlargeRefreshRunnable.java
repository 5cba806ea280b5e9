/*
 * Reloads the photo at currentIndex, which is read when the runnable runs rather than when it was
 * posted.
 */
package com.valtatix.tubar.views;

class EnlargeRefreshRunnable implements Runnable {

    final EnlargeActivity activity;

    EnlargeRefreshRunnable(EnlargeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
        activity.loadPhotoAt(activity.currentIndex);
	}
}
