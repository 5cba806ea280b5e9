/*
 * Leaves the share edit screen without sharing by popping the top entry of the activity's fragment
 * back stack.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ShareEditBackListener implements View.OnClickListener {
    final ShareEditFragment fragment;

    ShareEditBackListener(ShareEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager()
                .popBackStack();
    }
}
