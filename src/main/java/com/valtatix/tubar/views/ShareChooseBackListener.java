/*
 * Closes the share chooser from its back button by popping the top transaction off the activity's
 * fragment back stack.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ShareChooseBackListener implements View.OnClickListener {
    final ShareChooseFragment fragment;

    ShareChooseBackListener(ShareChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager()
                .popBackStack();
    }
}
