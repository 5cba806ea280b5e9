/*
 * Caches one grid cell's child views in the view's tag so rebinding skips repeated lookups.
 */
package com.valtatix.tubar.views;

import android.widget.ImageView;
import android.widget.TextView;

class HotPicViewHolder {
	ImageView thumb;
	TextView title;
    TextView hotCount;
    ImageView deleteButton;
}
