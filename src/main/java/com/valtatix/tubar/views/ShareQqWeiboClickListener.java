/*
 * Routes a tap on the QQ Weibo target. If that platform is already bound, the chooser is popped
 * and the QQ Weibo edit screen is committed through the chooser's transaction. Otherwise
 * shareWithCallback runs when not logged in and login runs when logged in. Both flows get
 * callbacks that ignore every event, so nothing here follows up when they end.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.model.AdSourceType;

class ShareQqWeiboClickListener implements View.OnClickListener {
    final ShareChooseFragment fragment;

    ShareQqWeiboClickListener(ShareChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ManagerRegistry.getShareManager(fragment.getActivity().getApplicationContext()).isPlatformBound(
                AdSourceType.QQ_WEIBO)) {
            // The pop comes before the commit, so the chooser leaves the stack and the edit screen
            // is pushed as its own entry.
            fragment.getActivity().getSupportFragmentManager()
                    .popBackStack();
            fragment.transaction.replace(android.R.id.content, ShareEditFragment.newInstance(fragment.shareInfo,
                    AdSourceType.QQ_WEIBO));
            fragment.transaction.addToBackStack(null);
            fragment.transaction.commit();
        } else {
            if (!ManagerRegistry.getShareManager(fragment.getActivity().getApplicationContext()).isLoggedIn()) {
                ManagerRegistry.getShareManager(fragment.getActivity().getApplicationContext()).shareWithCallback(fragment.getActivity(),
                        new QqWeiboLoginCallback(this));
            } else {
                ManagerRegistry.getShareManager(fragment.getActivity().getApplicationContext()).login(fragment.getActivity(),
                        new QqWeiboAuthCallback(this));
            }
        }
    }
}
