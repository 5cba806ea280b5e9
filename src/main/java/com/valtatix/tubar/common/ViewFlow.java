package com.valtatix.tubar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A horizontal row of pages, one page as wide as this view. The pages are the children of its
 * single child.
 */
public class ViewFlow extends HorizontalScrollView {

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Number of pages in the flow. */
	public int getViewsCount() {
		if (getChildCount() == 0) {
			return 0;
		}
		if (getChildAt(0) instanceof ViewGroup) {
			return ((ViewGroup) getChildAt(0)).getChildCount();
		}
		return 1;
	}
}
