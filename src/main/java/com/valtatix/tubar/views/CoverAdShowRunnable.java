/*
 * Posted runnable that, while the fragment is still attached, releases its gif before leaving for
 * the main screen.
 */
package com.valtatix.tubar.views;

class CoverAdShowRunnable implements Runnable {
    final CoverAdFragment fragment;

    CoverAdShowRunnable(CoverAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.releaseGif();
            fragment.finishToMain();
        }
    }
}
