/*
 * A long press shows the fragment's popup menu, and returning true marks the event as consumed, so
 * no click follows.
 */
package com.valtatix.tubar.views;

import android.view.View;

class LongClickListener implements View.OnLongClickListener {

    final EnlargeFragment fragment;

    LongClickListener(final EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(final View view) {
        this.fragment.showPopupMenu();
        return true;
    }

}
