/*
 * Shares the chosen picture to Weixin friends at once, with no edit screen and empty text. Binding
 * is checked on WX, but the list sent holds WXFRIENDS, and with a null result callback no toast
 * follows. When WX is not bound, the chooser's confirm dialog is shown and the chooser stays open.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.model.AdSourceType;

import java.util.ArrayList;

class ShareWeixinFriendsClickListener implements View.OnClickListener {
    final ShareChooseFragment fragment;

    ShareWeixinFriendsClickListener(ShareChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ManagerRegistry.getShareManager(fragment.getActivity().getApplicationContext()).isPlatformBound(AdSourceType.WX)) {
            ArrayList platformList = new ArrayList();
            platformList.add(AdSourceType.WXFRIENDS);
            ManagerRegistry.getBitmapLoader(fragment.getActivity().getApplicationContext()).share(false, "", fragment.shareInfo,
                    platformList, null);
            fragment.getActivity().getSupportFragmentManager()
                    .popBackStack();
        } else {
            fragment.confirmDialog.show();
        }
    }
}
