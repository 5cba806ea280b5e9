/*
 * Feeds EnlargeActivity's photo list to a ViewPager as one EnlargeFragment per photo. It reports
 * every item as changed, so each notifyDataSetChanged rebuilds the pages, and it skips refreshes
 * while the activity is paused.
 */
package com.valtatix.tubar.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.valtatix.tubar.model.FeedItem;

class EnlargePagerAdapter extends FragmentStatePagerAdapter {

    final EnlargeActivity activity;

    public EnlargePagerAdapter(final EnlargeActivity activity, final FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        try {
            // Fragments are released before the superclass removes them, and an exception from
            // either step is swallowed.
            if (object instanceof EnlargeFragment) {
                ((EnlargeFragment) object).release();
            }
            super.destroyItem(container, position, object);
        } catch (final Exception e) {
        }
    }

    @Override
    public int getCount() {
        return this.activity.photos != null ? this.activity.photos.size() : 0;
    }

    @Override
    public Fragment getItem(final int index) {
        // The last argument is the album id (target.value) when an album is set, otherwise
        // categoryName.
        return EnlargeFragment.newInstance((FeedItem) this.activity.photos.get(index), this.activity.album,
                this.activity.album == null ? this.activity.categoryName : this.activity.album.target.value);
    }

    @Override
    public int getItemPosition(final Object object) {
        // POSITION_NONE makes the pager recreate every fragment after a data change, so shifted or
        // removed photos are not shown stale.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        if (!this.activity.isPaused) {
            // The superclass refresh runs first, and 300 ms later the photo at currentIndex is
            // reloaded once the pager has rebuilt its pages. While the activity is paused, neither
            // step runs.
            super.notifyDataSetChanged();
            // 延迟刷新位置
            this.activity.handler.postDelayed(new DelayedRefreshRunnable(this), 300L);
        }
    }

}
