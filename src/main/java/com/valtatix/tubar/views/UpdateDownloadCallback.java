/*
 * Update callback for a MoreFragment that hands each update response, together with the fragment's
 * activity, to a static call on the update agent.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.UpdateCallback;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

class UpdateDownloadCallback implements UpdateCallback {

    @Override
    public void onUpdateResponse(com.umeng.update.f info) {
        UmengUpdateAgent.d(fragment.getActivity(), info);
    }

    final MoreFragment fragment;

    UpdateDownloadCallback(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
