/*
 * Opens a confirmation dialog titled with delete_dialog_title for one entry. The removal itself
 * happens only in ConfirmRemoveListener, when the dialog's button is pressed.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.model.misc.SwitchSetting;

class RemoveClickListener implements View.OnClickListener {
    private final SwitchSetting entry;
    final EnlargeAdapter adapter;

	RemoveClickListener(EnlargeAdapter adapter, SwitchSetting entry)
    {
		this.adapter = adapter;
		this.entry = entry;
    }

    @Override
    public void onClick(View view) {
    	// Each click builds a new dialog, and its listener is handed that dialog so it can dismiss
    	// it.
    	ConfirmDialog dialog = new ConfirmDialog(this.adapter.activity, 
    			this.adapter.activity.getResources().getString(R.string.delete_dialog_title));
    	dialog.setClickListener(new ConfirmRemoveListener(this, dialog, entry));
    	dialog.show();
    	
    }
}
