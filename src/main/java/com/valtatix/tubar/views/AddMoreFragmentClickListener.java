/*
 * Click handler that shows a new MoreFragment on top of a PicListActivity's content view, in one
 * fragment transaction.
 */
package com.valtatix.tubar.views;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

class AddMoreFragmentClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = activity.getSupportFragmentManager()
				.beginTransaction();
		transaction.add(android.R.id.content, MoreFragment.newInstance());
		// Adding to the back stack lets the back key, or a pop of the stack, remove the
		// MoreFragment again.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	final PicListActivity activity;

	AddMoreFragmentClickListener(PicListActivity activity) {
		this.activity = activity;
	}
}
