/*
 * Click handler with an empty onClick, so taps on its view have no effect.
 */
package com.valtatix.tubar.views;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final EnlargeFragment fragment;

    NoOpClickListener(final EnlargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
    }

}
