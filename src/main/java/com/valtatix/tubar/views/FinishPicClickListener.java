/*
 * Click handler that finishes the PicListActivity it holds and does nothing else on the tap.
 */
package com.valtatix.tubar.views;

import android.view.View;

 class FinishPicClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final PicListActivity activity;

    FinishPicClickListener(PicListActivity activity) {
        this.activity = activity;
    }
}
