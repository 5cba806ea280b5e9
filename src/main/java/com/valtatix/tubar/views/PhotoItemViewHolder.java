/*
 * Plain holder for the child views of one EnlargeAdapter row; its fields are package-private for
 * that adapter to fill and read, and it has no behavior of its own.
 */
package com.valtatix.tubar.views;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PhotoItemViewHolder {
    TextView titleText;
    TextView countText;
    TextView timeText;
    TextView statusText;
    TextView errorText;

    ImageView avatarImage;
    ImageView leftImage, rightImage;
    ImageView retryImage;
    ImageView deleteImage;
    RelativeLayout itemLayout;

    ProgressBar progressBar;
    final EnlargeAdapter adapter;

    PhotoItemViewHolder(EnlargeAdapter adapter) {
        this.adapter = adapter;
    }
}
