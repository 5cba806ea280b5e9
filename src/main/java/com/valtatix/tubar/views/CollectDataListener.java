/*
 * Receives album lists for the collect screen and posts each update to the activity's handler, so
 * the adapter changes on that thread; clear calls do nothing.
 */
package com.valtatix.tubar.views;

import java.util.ArrayList;

import com.valtatix.tubar.manager.callback.ListCallback;

class CollectDataListener implements ListCallback {
    final CollectActivity activity;

    CollectDataListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onUpdate(ArrayList list) {
        activity.handler.post(new CollectDataUpdateRunnable(this, list));
    }
}
