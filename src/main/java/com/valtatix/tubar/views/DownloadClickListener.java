/*
 * Download button of a PicListActivity. If an offline download is already running, it asks whether
 * to stop it; otherwise it opens the OfflineDialog for the current album or category.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;
import com.valtatix.tubar.manager.ads.OfflineManager;

 class DownloadClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        EventReporter.getInstance().trackDownloadBtn(activity);
        if (OfflineManager.getInstance().isRunning()) {
            final PromptDialog promptDialog = new PromptDialog(activity, "图片正在离线中，要停止下载吗？");
            promptDialog.show();
            // The prompt's button is wired to StopDownloadClickListener, which cancels the prompt
            // and stops the download.
            promptDialog.setClickListener(new StopDownloadClickListener(this, promptDialog));
        } else {
            // With albumInfo, the dialog gets fromType 2, the album's headline and an empty
            // catalog. Without it, the dialog gets fromType 3, albumName and categoryId, with
            // albumInfo null.
            if (activity.albumInfo != null) {
                OfflineDialog.start(activity, activity.albumInfo.headline, 2, "", activity.albumInfo);
            } else {
                OfflineDialog.start(activity, activity.albumName, 3, activity.categoryId, activity.albumInfo);
            }
        }
    }

    final PicListActivity activity;

    DownloadClickListener(PicListActivity activity) {
        this.activity = activity;
    }
}
