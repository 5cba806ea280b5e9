/*
 * Makes the fragment's progress label visible on the handler thread when loading starts; a null
 * titleText is skipped.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ShowProgressRunnable implements Runnable {

    final ProgressListener owner;

    ShowProgressRunnable(final ProgressListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.fragment.titleText != null) {
            this.owner.fragment.titleText.setVisibility(View.VISIBLE);
        }
    }

}
