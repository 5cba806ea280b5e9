/*
 * Click handler that shows the input bar of the hosting screen, but only when the fragment is
 * attached to an EnlargeActivity.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ActivityCloseClickListener implements View.OnClickListener {

    final EnlargeFragment fragment;

    ActivityCloseClickListener(final EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        if (EnlargeActivity.class.isInstance(this.fragment.getActivity()))
            ((EnlargeActivity) this.fragment.getActivity()).showInputBar();
    }

}
