package com.valtatix.tubar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView used to show animated pictures in the large view.
 */
public class TubaWebView extends WebView {

	public TubaWebView(Context context) {
		super(context);
	}

	public TubaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TubaWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Stops loading, detaches the view from its parent (if it still has one) and destroys it. The
	 * view must not be used afterwards.
	 */
	public void cleanUp() {
		stopLoading();
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		destroy();
	}
}
