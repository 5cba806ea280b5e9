/*
 * Page listener for EnlargeActivity's pager that keeps the paging flags in step with scrolling and
 * shows load hints at the edges. Each hinted position is added to pendingPhotos so its toast shows
 * only once. Every page selection cancels the voice task, increments AdManager.counter and passes
 * the position to the activity.
 */
package com.valtatix.tubar.views;

import android.support.v4.view.ViewPager;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.ads.AdManager;
import com.valtatix.tubar.manager.ads.VoiceManager;

class PagerChangeListener implements ViewPager.OnPageChangeListener {

    final EnlargeActivity activity;

    PagerChangeListener(final EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // State 1 is ViewPager's dragging state; the flag makes the next onPageScrolled record the
        // page the drag started from in pageCount.
        if (state == 1) {
            this.activity.isLoading = true;
        }
    }

    @Override
    public void onPageScrolled(final int position, final float ratio, final int offset) {
        // topIndex is the last index, for example 9 for 10 photos, or 0 when there is no list.
        final int topIndex = this.activity.photos != null ? this.activity.photos.size() - 1 : 0;

        if (this.activity.isLoading) {
            this.activity.pageCount = position;
            this.activity.isLoading = false;
        }

        if ((topIndex == this.activity.pageCount) && (this.activity.currentIndex != 0) && (offset == 0)
                && !this.activity.isEnd) {
        }

        if (!this.activity.pendingPhotos.contains(position)) {
            if (this.activity.scrollLocked) {
                // do nothing
            } else if ((position == this.activity.currentIndex) && (this.activity.currentIndex == 0) && (offset == 0)) {
                // Resting exactly on index 0 while currentIndex is 0 records the position and
                // shows the load-ahead hint.
                this.activity.pendingPhotos.add(position);
                TuBarApp.getInstance().showToastRes(R.string.load_ahead_hint);
            } else if ((topIndex == position) && (this.activity.currentIndex != 0) && (offset == 0) && this.activity.isEnd) {
            } else if ((topIndex == position) && (this.activity.currentIndex != 0) && (offset == 0) && !this.activity.isEnd
                    && this.activity.isDeleted) {
                // At the last index, not at the end and after a deletion, the load-latest hint is
                // shown once.
                this.activity.pendingPhotos.add(position);
                TuBarApp.getInstance().showToastRes(R.string.load_latest);
            }
        }
    }

    @Override
    public void onPageSelected(final int position) {
        VoiceManager.getInstance().cancelTask();
        AdManager.counter++;
        this.activity.onPageSelected(position);
    }

}
