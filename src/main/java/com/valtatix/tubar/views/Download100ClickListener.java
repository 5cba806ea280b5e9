/*
 * Button handler that asks OfflineManager to download 100 pictures for the source the
 * OfflineDialog was opened from. It first checks the network for that count, and it tracks the tap
 * before the check, so a failed check is still counted.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;
import com.valtatix.tubar.manager.ads.OfflineManager;

class Download100ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        EventReporter.getInstance().trackDownloadNumberBtn(dialog.getApplicationContext(), "100");
        // A false check leaves the dialog open and starts nothing.
        if (dialog.checkNetwork(100)) {
            // fromType picks the source: 0 is recommended, 1 is search results for catalogId, 2 is
            // the feed of albumInfo, and 3 is a page of catalogId. Any other value downloads
            // nothing but still finishes the dialog.
            if (dialog.fromType == 0) {
                OfflineManager.getInstance().downloadRecommended(dialog.getApplicationContext(), 100);
            } else if (dialog.fromType == 1) {
                OfflineManager.getInstance().downloadSearchResults(dialog.getApplicationContext(), dialog.catalogId, 100);
            } else if (dialog.fromType == 2) {
                OfflineManager.getInstance().downloadFeed(dialog.getApplicationContext(), dialog.albumInfo, 100);
            } else if (dialog.fromType == 3) {
                OfflineManager.getInstance().downloadPage(dialog.getApplicationContext(), dialog.catalogId, 100);
            }
            dialog.finish();
        }
    }

    final OfflineDialog dialog;

    Download100ClickListener(OfflineDialog dialog) {
        this.dialog = dialog;
    }
}
