/*
 * Click handler that pops the top entry of the activity's fragment back stack. This removes the
 * MoreFragment when its transaction was the latest one added.
 */
package com.valtatix.tubar.views;

import android.view.View;

class MoreBackListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

    final MoreFragment fragment;

    MoreBackListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
