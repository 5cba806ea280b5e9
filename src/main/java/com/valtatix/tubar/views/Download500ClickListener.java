/*
 * Button handler for a 500-picture offline download of the OfflineDialog's source through
 * OfflineManager. It is gated by checkNetwork(500), and the tap is tracked with the label "500"
 * whether or not that check passes.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;
import com.valtatix.tubar.manager.ads.OfflineManager;

class Download500ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        EventReporter.getInstance().trackDownloadNumberBtn(dialog.getApplicationContext(), "500");
        // A failed check starts no download and keeps the dialog open.
        if (dialog.checkNetwork(500)) {
            // fromType selects the call: 0 is recommended, 1 is search results by catalogId, 2 is
            // the albumInfo feed, and 3 is a catalogId page. Other values call nothing, but the
            // dialog is still finished.
            if (dialog.fromType == 0) {
                OfflineManager.getInstance().downloadRecommended(dialog.getApplicationContext(), 500);
            } else if (dialog.fromType == 1) {
                OfflineManager.getInstance().downloadSearchResults(dialog.getApplicationContext(), dialog.catalogId, 500);
            } else if (dialog.fromType == 2) {
                OfflineManager.getInstance().downloadFeed(dialog.getApplicationContext(), dialog.albumInfo, 500);
            } else if (dialog.fromType == 3) {
                OfflineManager.getInstance().downloadPage(dialog.getApplicationContext(), dialog.catalogId, 500);
            }
            dialog.finish();
        }
    }

    final OfflineDialog dialog;

    Download500ClickListener(OfflineDialog dialog) {
        this.dialog = dialog;
    }
}
