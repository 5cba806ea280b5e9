package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.UpdateCallback;

/**
 * The About screen's update button. It checks for an update the way CheckUpdateListener does from
 * the More panel. A newer version is shown in an UpdateDialog over the About screen, whose confirm
 * button hands the response to the update agent; the other results get the same toasts as
 * UpdateResultListener.
 */
class AboutUpdateClickListener implements View.OnClickListener, com.umeng.update.e, UpdateCallback {
    final AboutActivity activity;
    private UpdateDialog updateDialog;

    AboutUpdateClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.umeng.update.c.b(false);
        com.umeng.update.c.a((com.umeng.update.e) this);
        com.umeng.update.c.a(false);
        com.umeng.update.c.a(activity);
        TuBarApp.getInstance().showToastText("检查更新中，请稍后");
    }

    @Override
    public void a(int status, com.umeng.update.f info) {
        switch (status) {
        case 0: // has update
            if (updateDialog == null) {
                updateDialog = new UpdateDialog(activity, R.style.LoadingDialogTheme);
                updateDialog.setListener(this);
            }
            if (!updateDialog.isShowing()) {
                updateDialog.showUpdate(info.b_3, info.c, info.i, info.d, info);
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

    @Override
    public void onUpdateResponse(com.umeng.update.f info) {
        com.umeng.update.c.d(activity, info);
    }
}
