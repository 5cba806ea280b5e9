/*
 * Click handler that closes the about screen by finishing the AboutActivity it was built with.
 */
package com.valtatix.tubar.views;

import android.view.View;

class AboutFinishClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFinishClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
