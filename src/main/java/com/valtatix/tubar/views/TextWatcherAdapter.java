package com.valtatix.tubar.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watcher on the large view's comment input. It does nothing with the text: the input is read
 * only when the comment is sent.
 */
class TextWatcherAdapter implements TextWatcher {

    final EnlargeActivity activity;

    TextWatcherAdapter(EnlargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
