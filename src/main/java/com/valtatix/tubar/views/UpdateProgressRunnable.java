/*
 * Writes the load percentage into the fragment's progress label. A percent of 42 shows the loading
 * text followed by 42%, and a null titleText is skipped.
 */
package com.valtatix.tubar.views;

class UpdateProgressRunnable implements Runnable {

    final ProgressListener owner;

    private final int percent;

    UpdateProgressRunnable(final ProgressListener owner, final int percent) {
        this.owner = owner;
        this.percent = percent;
    }

    @Override
    public void run() {
        if (this.owner.fragment.titleText != null) {
            this.owner.fragment.titleText.setText("载入中..." + this.percent + "%");
        }
    }

}
