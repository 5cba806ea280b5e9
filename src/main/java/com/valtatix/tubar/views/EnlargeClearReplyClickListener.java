/*
 * Cancels a reply: clearing replyTarget makes the next sent comment a new thread, and hiding the
 * reply bar keeps the screen in step with that.
 */
package com.valtatix.tubar.views;

import android.view.View;

class EnlargeClearReplyClickListener implements View.OnClickListener {
    final EnlargeActivity activity;

    EnlargeClearReplyClickListener(EnlargeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View view) {
		activity.replyTarget = null;
		activity.replyLayout.setVisibility(View.GONE);
	}
}
