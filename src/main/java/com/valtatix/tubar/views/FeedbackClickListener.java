/*
 * Click handler that builds a new FeedbackAgent on the fragment's activity for every tap and calls
 * it.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

 class FeedbackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        new FeedbackAgent(fragment.getActivity()).e();
    }

    final MoreFragment fragment;

    FeedbackClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
