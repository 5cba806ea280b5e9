/*
 * Adds a new MoreFragment over the activity's content area and puts the transaction on the back
 * stack, so Back removes the fragment instead of leaving MainActivity.
 */
package com.valtatix.tubar.views;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

class MainMoreClickListener implements View.OnClickListener {
    final MainActivity activity;
    MainMoreClickListener(MainActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.add(android.R.id.content, MoreFragment.newInstance());
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
