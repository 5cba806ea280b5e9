/*
 * Filters the album name as it is typed: after each change it tests only the last character with
 * the activity's isValidName and deletes that character when it is rejected.
 */
package com.valtatix.tubar.views;

import android.text.Editable;
import android.text.TextWatcher;

class AlbumNameTextWatcher implements TextWatcher {
    final CreateAlbumActivity activity;

    AlbumNameTextWatcher(CreateAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            String text = editable.toString();
            // On empty text, length minus one is -1, so substring throws and the empty catch
            // leaves the field as it is, for example after the last character is deleted.
            String lastChar = text.substring(text.length() - 1, text.length());
            if (!activity.isValidName(lastChar)) {
                editable.delete(text.length() - 1, text.length());
            }
        } catch (Exception e) {
        }
    }
}
