package com.valtatix.tubar.views;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.StateCallback;
import com.valtatix.tubar.model.misc.SwitchSetting;

/**
 * Reports the result of one comment upload. It finds its draft through the EnlargeActivity that
 * registered it.
 */
class EnlargeCommentListener implements StateCallback {
    final EnlargeCommentClickListener parent;

    EnlargeCommentListener(EnlargeCommentClickListener parent) {
        this.parent = parent;
    }

    @Override
	public void onShow() {
        TuBarApp.getInstance().showToastResWithIcon(
                R.string.toast_update_succeeded, R.drawable.complete_confirm);
	}

    @Override
	public void onHide() {
        // The lookup goes by this callback object, so it relies on the pairing that putViewerInfo
        // made.
        SwitchSetting comment = parent.parent.getViewerInfo(this);
        parent.parent.dispatchLoadResult(comment);
	}
}
