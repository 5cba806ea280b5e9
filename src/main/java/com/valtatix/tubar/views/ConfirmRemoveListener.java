/*
 * Confirm button of the delete dialog for one entry. It closes the dialog, drops the entry from
 * the adapter's list at once, and refreshes the list and the fragment's count for it. It then has
 * the task dispatcher send the removal for the source item's id and the entry's name, with
 * RemoveCallback reporting success.
 */
package com.valtatix.tubar.views;

import android.view.View;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.model.misc.SwitchSetting;

class ConfirmRemoveListener implements View.OnClickListener {
	final RemoveClickListener parent;
	private final ConfirmDialog dialog;
    private final SwitchSetting entry;

	ConfirmRemoveListener(RemoveClickListener parent,
			ConfirmDialog dialog, SwitchSetting entry) {
		this.parent = parent;
		this.dialog = dialog;
		this.entry = entry;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		parent.adapter.items.remove(entry);
		parent.adapter.notifyDataSetChanged();
		parent.adapter.fragment.refreshCommentCount(entry);

		ManagerRegistry.getTaskDispatcher(parent.adapter.activity.getApplicationContext()).sendAction(parent.adapter.source.sourceRef.sourceId,
				entry.name, new RemoveCallback(this));
	}
}
