/*
 * Routes a tap on the QQ Zone target. When QQ_SHUOSHUO is bound, the chooser is popped and the
 * edit screen for that platform is committed through the chooser's transaction. Otherwise
 * shareWithCallback runs when not logged in and login when logged in, with callbacks that ignore
 * every event.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.model.AdSourceType;

/**
 * QQ Zone target. It uses the same shareWithCallback and login calls as QQ Weibo. Only the
 * authorization check and the edit target differ.
 */
class ShareQqZoneClickListener implements View.OnClickListener {
    final ShareChooseFragment fragment;

    ShareQqZoneClickListener(ShareChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ManagerRegistry.getShareManager(fragment.getActivity().getApplicationContext()).isPlatformBound(AdSourceType.QQ_SHUOSHUO)) {
            // The pop comes before the commit, so the chooser leaves the back stack and the edit
            // screen is then added as a new entry that its back button can pop.
            fragment.getActivity().getSupportFragmentManager().popBackStack();
            fragment.transaction.replace(android.R.id.content,
                    ShareEditFragment.newInstance(fragment.shareInfo, AdSourceType.QQ_SHUOSHUO));
            fragment.transaction.addToBackStack(null);
            fragment.transaction.commit();
        } else {
            if (!ManagerRegistry.getShareManager(fragment.getActivity().getApplicationContext()).isLoggedIn()) {
                ManagerRegistry.getShareManager(fragment.getActivity().getApplicationContext()).shareWithCallback(fragment.getActivity(),
                        new QqZoneLoginCallback(this));
            } else {
                ManagerRegistry.getShareManager(fragment.getActivity().getApplicationContext()).login(fragment.getActivity(),
                        new QqZoneAuthCallback(this));
            }
        }
    }
}
