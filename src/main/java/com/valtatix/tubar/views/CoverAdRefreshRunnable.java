/*
 * Posted runnable that goes to the main screen, skipping the work once the fragment is no longer
 * attached to an activity.
 */
package com.valtatix.tubar.views;

class CoverAdRefreshRunnable implements Runnable {
    final CoverAdFragment fragment;

    CoverAdRefreshRunnable(CoverAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.finishToMain();
        }
    }
}
