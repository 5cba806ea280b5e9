/*
 * Turns the status of an update check started by CheckUpdateListener into UI. A found update fills
 * the fragment's update dialog, while no update, no wifi or a timeout each show a toast. Statuses
 * other than 0 to 3 do nothing.
 */
package com.valtatix.tubar.views;

import android.util.Log;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

 class UpdateResultListener implements UmengUpdateListener {

    @Override
    public void onUpdateReturned(int status, UpdateResponse updateInfo) {
        switch (status) {
        case 0: // has update
        	// With no dialog, or one already showing, a found update is dropped, so a second check
        	// does not show the dialog again.
        	if (parent.fragment.updateDialog != null && !parent.fragment.updateDialog.isShowing()) {
                // Each field of the response is logged before the dialog is filled.
                Log.e("ad", "updateInfo.path   ==   " + updateInfo.path);
                Log.e("ad", "updateInfo.origin   ==   " + updateInfo.origin);
                Log.e("ad", "updateInfo.proto_ver   ==   " + updateInfo.proto_ver);
                Log.e("ad", "updateInfo.size   ==   " + updateInfo.size);
                Log.e("ad", "updateInfo.target_size   ==   " + updateInfo.target_size);
                Log.e("ad", "updateInfo.updateLog   ==   " + updateInfo.updateLog);
                Log.e("ad", "updateInfo.version   ==   " + updateInfo.version);
 
        		// The dialog gets the change log, version, target size and path, plus the whole
        		// response.
        		parent.fragment.updateDialog.showUpdate(updateInfo.updateLog, updateInfo.version, updateInfo.target_size, updateInfo.path, updateInfo);
            }
            break;
        case 1: // has no update
        	TuBarApp.getInstance().showToastTextWithIcon("没有更新", R.drawable.toast_success);
            break;
        case 2: // none wifi
        	TuBarApp.getInstance().showToastTextWithIcon("没有wifi连接， 只在wifi下更新", R.drawable.toast_success);
            break;
        case 3: // time out
        	TuBarApp.getInstance().showToastTextWithIcon("网络连接超时", R.drawable.toast_error);
            break;

        }
    }

    /**
     * The parent listener links back to the MoreFragment that owns the update dialog.
     */
    final CheckUpdateListener parent;

    UpdateResultListener(CheckUpdateListener parent) {
        this.parent = parent;
    }
}
