/*
 * Pages through a list of View objects, each one serving as both the page key and the view added
 * to the ViewPager.
 */
package com.valtatix.tubar.views;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ImagePageApdater extends PagerAdapter {

	public List items;
	int count;

	public ImagePageApdater(List list) {
		items = list;
		// count starts at the list size, and getCount reports one more than it.
		count = items.size();
	}

	@Override
	public void destroyItem(View container, int position,Object object) {


		if (position >= items.size()) {
			int i = position % items.size();
		}
		if (position < 0) {
			int j = -position;
		}
		
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {

		return count + 1;
	}

	@Override
	public int getItemPosition(Object object) {
				// Returning POSITION_NONE makes the pager rebuild every page on
				// notifyDataSetChanged.
				return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {

		// Positions past the end wrap with a modulo and grow count: with 3 items, position 3 shows
		// item 0 and getCount rises from 4 to 5. Negative positions are mirrored and shrink count.
		if (position >= items.size()) {
			position %= items.size();

			count++;
		}

		if (position < 0) {
			position = -position;
			count--;
		}

		try {

			((ViewPager) container).addView((View) items.get(position), 0);
		} catch (Exception e) {

		}

		return items.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
