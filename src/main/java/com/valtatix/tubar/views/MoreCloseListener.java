/*
 * Close button that pops the top fragment back-stack entry of the fragment's activity. It acts the
 * same as the back button in MoreBackListener.
 */
package com.valtatix.tubar.views;

import android.view.View;

class MoreCloseListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

    final MoreFragment fragment;

    MoreCloseListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
