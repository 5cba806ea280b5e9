package com.valtatix.tubar.views;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a row's looked-up views so each lookup happens once per inflated row.
 */
class ViewHolder {
    ImageView photo;
    TextView label;
    ImageView thumb;
    TextView detail;
}
