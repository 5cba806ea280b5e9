/*
 * Routes a tap on the Sina Weibo target. When that platform is bound, the chooser is popped and
 * the Sina Weibo edit screen is committed through the chooser's transaction with its own back
 * stack entry. Otherwise authorizeSina runs when not logged in and refreshToken runs when logged
 * in. Both get callbacks that ignore every event, so nothing here follows up when they finish.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.model.AdSourceType;

class ShareSinaWeiboClickListener implements View.OnClickListener {
    final ShareChooseFragment fragment;

    ShareSinaWeiboClickListener(ShareChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ManagerRegistry.getShareManager(fragment.getActivity().getApplicationContext()).isPlatformBound(
                AdSourceType.SINA_WEIBO)) {
            // Popping first removes the chooser, so the edit screen replaces the content rather
            // than stacking over the chooser.
            fragment.getActivity().getSupportFragmentManager()
                    .popBackStack();
            fragment.transaction.replace(android.R.id.content, ShareEditFragment.newInstance(fragment.shareInfo,
                    AdSourceType.SINA_WEIBO));
            fragment.transaction.addToBackStack(null);
            fragment.transaction.commit();
        } else {
            if (!ManagerRegistry.getShareManager(fragment.getActivity().getApplicationContext()).isLoggedIn()) {
                ManagerRegistry.getShareManager(fragment.getActivity().getApplicationContext()).authorizeSina(fragment.getActivity(),
                        new SinaWeiboLoginCallback(this));
            } else {
                ManagerRegistry.getShareManager(fragment.getActivity().getApplicationContext()).refreshToken(fragment.getActivity(),
                        new SinaWeiboAuthCallback(this));
            }
        }
    }
}
