/*
 * Handles a click on an entry's action image in the enlarged list. A signed-out user gets the
 * login dialog, and a signed-in one gets the hosting EnlargeActivity showing a reply for this
 * entry.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.model.misc.SwitchSetting;

class ActionClickListener implements View.OnClickListener {
    private final SwitchSetting entry;
    final EnlargeAdapter adapter;

	ActionClickListener(EnlargeAdapter adapter, SwitchSetting entry)
    {
		this.adapter = adapter;
		this.entry = entry;
    }

    @Override
    public void onClick(View view)
    {
    	// Login state is read on every click, so signing in after the row was bound takes effect
    	// without rebinding it.
    	if (!ManagerRegistry.getShareManager(this.adapter.activity.getApplicationContext()).isLoggedIn()) {
    		LoginDialog.launch(this.adapter.activity);
    	} else {
    		((EnlargeActivity)this.adapter.activity).showReply(this.entry);
    	}
    }
}
