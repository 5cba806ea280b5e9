/*
 * Button handler that asks OfflineManager to download 200 pictures for the OfflineDialog's source,
 * once checkNetwork(200) passes. The tap is tracked with the label "200" before that check, so a
 * refused download is still counted.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;
import com.valtatix.tubar.manager.ads.OfflineManager;

class Download200ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        EventReporter.getInstance().trackDownloadNumberBtn(dialog.getApplicationContext(), "200");
        // If the check fails, nothing is downloaded and the dialog stays open for another choice.
        if (dialog.checkNetwork(200)) {
            // Sources by fromType: 0 is recommended, 1 is search results of catalogId, 2 is the
            // albumInfo feed, and 3 is a catalogId page. With an unknown value the dialog still
            // closes and nothing is downloaded.
            if (dialog.fromType == 0) {
                OfflineManager.getInstance().downloadRecommended(dialog.getApplicationContext(), 200);
            } else if (dialog.fromType == 1) {
                OfflineManager.getInstance().downloadSearchResults(dialog.getApplicationContext(), dialog.catalogId, 200);
            } else if (dialog.fromType == 2) {
                OfflineManager.getInstance().downloadFeed(dialog.getApplicationContext(), dialog.albumInfo, 200);
            } else if (dialog.fromType == 3) {
                OfflineManager.getInstance().downloadPage(dialog.getApplicationContext(), dialog.catalogId, 200);
            }
            dialog.finish();
        }
    }

    final OfflineDialog dialog;

    Download200ClickListener(OfflineDialog dialog) {
        this.dialog = dialog;
    }
}
