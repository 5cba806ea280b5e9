/*
 * Click handler that opens AboutActivity. It starts it through the MoreFragment it holds, so the
 * fragment's activity is the launching context.
 */
package com.valtatix.tubar.views;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), AboutActivity.class));
    }

    final MoreFragment fragment;

    AboutClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
