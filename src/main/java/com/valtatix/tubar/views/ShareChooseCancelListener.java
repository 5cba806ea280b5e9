/*
 * Cancels the share chooser by popping the activity's fragment back stack, the same action as the
 * chooser's back button.
 */
package com.valtatix.tubar.views;

import android.view.View;

class ShareChooseCancelListener implements View.OnClickListener {
    final ShareChooseFragment fragment;

    ShareChooseCancelListener(ShareChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager()
                .popBackStack();
    }
}
