/*
 * A confirm/cancel dialog built with the FullHeightDialog style. onCreate inflates view_dialog and
 * gives the dialog itself to a confirm listener and a dismiss listener on its two buttons. The
 * callback passed in is stored in a package-visible field, where other classes in this package can
 * reach it.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.callback.ActionCallback;

public class ClearCacheDialog extends Dialog {
    ActionCallback callback;

	private Button okButton;
	private Button cancelButton;

	public ClearCacheDialog(Activity activity, ActionCallback callback) {
		super(activity, R.style.FullHeightDialog);

		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_dialog);
		// These lookups must come after setContentView; before it, findViewById finds no buttons
		// and the setOnClickListener calls would throw.
		okButton = (Button)findViewById(R.id.dialog_confirm2);
		cancelButton = (Button)findViewById(R.id.dialog_cancel2);

		okButton.setOnClickListener(new DialogConfirmListener(this));
		cancelButton.setOnClickListener(new DialogDismissListener(this));
	}
}
