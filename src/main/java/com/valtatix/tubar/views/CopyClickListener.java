/*
 * Popup menu action that copies the fragment's description text to the clipboard and then closes
 * the menu.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

class CopyClickListener implements View.OnClickListener {

    final EnlargeFragment fragment;

    CopyClickListener(final EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // Uses the older android.text ClipboardManager; getActivity() is dereferenced directly, so
        // the fragment must be attached.
        final ClipboardManager cm = (ClipboardManager) this.fragment.getActivity().getSystemService(
                Context.CLIPBOARD_SERVICE);
        cm.setText(this.fragment.mDescriptionView.getText());
        this.fragment.dismissPopupMenu();
    }

}
