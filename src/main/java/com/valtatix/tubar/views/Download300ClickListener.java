/*
 * Button handler that downloads 300 pictures through OfflineManager for the source recorded in the
 * OfflineDialog. The network is checked for that count first, and the button tap is tracked before
 * the check.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;
import com.valtatix.tubar.manager.ads.OfflineManager;

 class Download300ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        EventReporter.getInstance().trackDownloadNumberBtn(dialog.getApplicationContext(), "300");
        // When the check returns false, the handler returns with the dialog still open and no
        // download started.
        if (dialog.checkNetwork(300)) {
            // 0 is recommended pictures, 1 is search results and 3 is a page (both for catalogId),
            // and 2 is the albumInfo feed. Any other fromType skips the download, yet finish below
            // still closes the dialog.
            if (dialog.fromType == 0) {
                OfflineManager.getInstance().downloadRecommended(dialog.getApplicationContext(), 300);
            } else if (dialog.fromType == 1) {
                OfflineManager.getInstance().downloadSearchResults(dialog.getApplicationContext(), dialog.catalogId, 300);
            } else if (dialog.fromType == 2) {
                OfflineManager.getInstance().downloadFeed(dialog.getApplicationContext(), dialog.albumInfo, 300);
            } else if (dialog.fromType == 3) {
                OfflineManager.getInstance().downloadPage(dialog.getApplicationContext(), dialog.catalogId, 300);
            }
            dialog.finish();
        }

    }

    final OfflineDialog dialog;

    Download300ClickListener(OfflineDialog dialog) {
        this.dialog = dialog;
    }
}
