package com.valtatix.tubar.common;

import android.view.View;

/**
 * Indicator that follows a ViewFlow: told when the current view changes and when the flow scrolls.
 */
public interface FlowIndicator {
	void onSwitched(View view, int position);

	void onScrolled(int h, int v, int oldh, int oldv);
}
