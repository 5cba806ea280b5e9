/*
 * Click handler that closes the OfflineActivity it was built with by finishing it.
 */
package com.valtatix.tubar.views;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final OfflineActivity activity;

    FinishClickListener(OfflineActivity activity) {
        this.activity = activity;
    }
}
