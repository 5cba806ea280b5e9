/*
 * Opens MoreFragment on top of the activity's content view and adds it to the back stack, so Back
 * removes it instead of closing the activity.
 */
package com.valtatix.tubar.views;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

class MoreClickListener implements View.OnClickListener {

    final EnlargeActivity activity;

    MoreClickListener(final EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        transaction.add(android.R.id.content, MoreFragment.newInstance());
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
