/*
 * Shares the chosen picture straight to the WX timeline platform, with empty text and a null
 * result callback, then pops the chooser. When WX is not bound, the chooser's confirm dialog is
 * shown instead and the chooser stays on screen.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.model.AdSourceType;

import java.util.ArrayList;

class ShareWeixinTimelineClickListener implements View.OnClickListener {
    final ShareChooseFragment fragment;

    ShareWeixinTimelineClickListener(ShareChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ManagerRegistry.getShareManager(fragment.getActivity().getApplicationContext()).isPlatformBound(AdSourceType.WX)) {
            ArrayList platformList = new ArrayList();
            platformList.add(AdSourceType.WX);
            ManagerRegistry.getBitmapLoader(fragment.getActivity().getApplicationContext()).share(false, "", fragment.shareInfo,
                    platformList, null);
            fragment.getActivity().getSupportFragmentManager()
                    .popBackStack();
        } else {
            fragment.confirmDialog.show();
        }
    }
}
