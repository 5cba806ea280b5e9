/*
 * Click handler that starts an offline download for the OfflineDialog's source, passing the
 * dialog's networkType as the last argument of each OfflineManager call. Unlike the fixed-count
 * buttons, it tracks no event, checks no network and does not finish the dialog.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ads.OfflineManager;

class OfflineDownloadClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // fromType 0 downloads recommended pictures, 1 search results and 3 a page (both for
        // catalogId), and 2 the feed of albumInfo. Other values start nothing.
        if (dialog.fromType == 0) {
            OfflineManager.getInstance().downloadRecommended(dialog.getApplicationContext(), dialog.networkType);
        } else if (dialog.fromType == 1) {
            OfflineManager.getInstance().downloadSearchResults(dialog.getApplicationContext(), dialog.catalogId, dialog.networkType);
        } else if (dialog.fromType == 2) {
            OfflineManager.getInstance().downloadFeed(dialog.getApplicationContext(), dialog.albumInfo, dialog.networkType);
        } else if (dialog.fromType == 3) {
            OfflineManager.getInstance().downloadPage(dialog.getApplicationContext(), dialog.catalogId, dialog.networkType);
        }
    }

    final OfflineDialog dialog;

    OfflineDownloadClickListener(OfflineDialog dialog) {
        this.dialog = dialog;
    }
}
