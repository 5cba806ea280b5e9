/*
 * Hides the fragment's progress label on the handler thread once loading succeeds; a null
 * titleText is skipped.
 */
package com.valtatix.tubar.views;

import android.view.View;

class HideProgressRunnable implements Runnable {

    final ProgressListener owner;

    HideProgressRunnable(final ProgressListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.fragment.titleText != null) {
            this.owner.fragment.titleText.setVisibility(View.GONE);
        }
    }

}
