/*
 * Confirm button of an album delete dialog. It removes the picture from the adapter's list and
 * refreshes it, then closes the dialog and asks the picture repository to hide the picture, with
 * DeleteCallback reporting the result.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.model.AdDetail;

class ItemDeleteListener implements View.OnClickListener {
	final AlbumDeleteClickListener parent;
	private final AdDetail item;
	private final ConfirmDialog dialog;
	
	ItemDeleteListener(AlbumDeleteClickListener parent, AdDetail item, ConfirmDialog dialog) {
		this.parent = parent;
		this.item = item;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		parent.adapter.items.remove(this.item);
		parent.adapter.notifyDataSetChanged();
		dialog.dismiss();

		ManagerRegistry.getPictureRepository(parent.adapter.context.getApplicationContext()).hidePicture(item, new DeleteCallback(this));
	}
}
