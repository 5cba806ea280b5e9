package com.valtatix.tubar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView used to show animated pictures in the large view.
 */
public class TubaWebView extends WebView {

	public TubaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Stops loading and destroys the view. The view must not be used afterwards.
	 */
	public void cleanUp() {
		stopLoading();
		destroy();
	}
}
