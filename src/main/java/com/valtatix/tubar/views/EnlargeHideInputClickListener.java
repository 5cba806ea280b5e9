/*
 * Closes the comment input by hiding the comment panel and the reply bar and dismissing the soft
 * keyboard; replyTarget is left as it is.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EnlargeHideInputClickListener implements View.OnClickListener {
    final EnlargeActivity activity;

    EnlargeHideInputClickListener(EnlargeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {

		activity.commentPanel.setVisibility(View.GONE);
		activity.replyLayout.setVisibility(View.GONE);

		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token to pass, so the keyboard step is skipped.
		if (activity.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), 0);
		}

	}
}
