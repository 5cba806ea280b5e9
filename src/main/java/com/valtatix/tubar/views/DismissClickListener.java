/*
 * Click handler whose only effect is to close the fragment's popup menu.
 */
package com.valtatix.tubar.views;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final EnlargeFragment fragment;

    DismissClickListener(final EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        this.fragment.dismissPopupMenu();
    }

}
