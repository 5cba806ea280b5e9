/*
 * Stop button of the prompt shown while an offline download runs. It cancels the prompt, then asks
 * OfflineManager to stop, using the PicListActivity of the DownloadClickListener that showed the
 * prompt.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ads.OfflineManager;

class StopDownloadClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        dialog.cancel();
        OfflineManager.getInstance().stopDownload(parent.activity);
    }

    private final PromptDialog dialog;
    final DownloadClickListener parent;

    StopDownloadClickListener(DownloadClickListener parent, PromptDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
}
