/*
 * Holds one album row's child views in the row's tag so rebinding skips repeated lookups.
 */
package com.valtatix.tubar.views;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView photo;
    TextView label;
    TextView detail;
    ImageView thumb;
}
