/*
 * Opens a messaging app addressed to a fixed number when the view is tapped, by starting
 * ACTION_SENDTO with an smsto: URI from the owning AboutActivity.
 */
package com.valtatix.tubar.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutSmsClickListener implements View.OnClickListener {
    final AboutActivity activity;
    AboutSmsClickListener(AboutActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		// The smsto: scheme makes ACTION_SENDTO offer only apps that compose text messages.
		Uri uri = Uri.parse("smsto:5550100");  
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);  
		// With no app that handles smsto:, the tap does nothing.
		try {
			activity.startActivity(it);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
