/*
 * Reloads the activity's photo at currentIndex, reading the index when it runs;
 * EnlargePagerAdapter posts it after a data refresh.
 */
package com.valtatix.tubar.views;

class DelayedRefreshRunnable implements Runnable {

    final EnlargePagerAdapter adapter;

    DelayedRefreshRunnable(final EnlargePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.activity.loadPhotoAt(this.adapter.activity.currentIndex);
    }

}
