package com.valtatix.tubar.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the share edit screen's word count in step with its text: the count shows how many
 * characters have been typed.
 */
class ShareEditTextWatcher implements TextWatcher {

    final ShareEditFragment fragment;

    ShareEditTextWatcher(ShareEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.countText.setText(String.valueOf(fragment.contentEdit.getText().length()));
    }
}
