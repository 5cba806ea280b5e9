/*
 * Click handler that shows the input bar of the EnlargeActivity it was built with.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {

    final EnlargeActivity activity;

    ReturnClickListener(final EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.showInputBar();
    }

}
