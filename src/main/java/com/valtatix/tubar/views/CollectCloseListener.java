/*
 * Closes the collect screen when its close control is tapped, by finishing the owning
 * CollectActivity.
 */
package com.valtatix.tubar.views;

import android.view.View;

class CollectCloseListener implements View.OnClickListener {
    final CollectActivity activity;

    CollectCloseListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
