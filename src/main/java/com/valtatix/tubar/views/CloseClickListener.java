/*
 * Close button handler that saves the activity's data first and then finishes it, so the save runs
 * before the screen goes away.
 */
package com.valtatix.tubar.views;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final EnlargeActivity activity;

    CloseClickListener(final EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.saveData();
        this.activity.finish();
    }

}
