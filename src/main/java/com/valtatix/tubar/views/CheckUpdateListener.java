/*
 * Click handler that starts an update check through the update agent and shows a fixed text toast
 * right away. It registers an UpdateResultListener to report the outcome.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.TuBarApp;
import com.umeng.update.UmengUpdateAgent;

class CheckUpdateListener implements View.OnClickListener {
	 public void onClick(View v) {
	        UmengUpdateAgent.b(false);
	        // The listener keeps this object as its parent so it can reach the fragment's update
	        // dialog.
	        UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this));
	        UmengUpdateAgent.a(false);
	        UmengUpdateAgent.a(fragment.getActivity());
	        TuBarApp.getInstance().showToastText("检查更新中，请稍后");
	    }

    final MoreFragment fragment;

    CheckUpdateListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
