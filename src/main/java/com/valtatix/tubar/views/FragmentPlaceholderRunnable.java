/*
 * Shows the default background image and hides the title text. It passes AppConfig.screenWidth to
 * setImageSize as both width and height, so a 720-pixel-wide screen gives 720 and 720.
 */
package com.valtatix.tubar.views;

import android.view.View;
import android.widget.ImageView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;

class FragmentPlaceholderRunnable implements Runnable {
    final ImageProgressListener owner;
    private final ImageView imageView;
    FragmentPlaceholderRunnable(ImageProgressListener owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }
	
	@Override
	public void run() {
		owner.fragment.setImageSize(imageView, AppConfig.screenWidth, AppConfig.screenWidth);

		owner.fragment.titleText.setVisibility(View.GONE);
		imageView.setImageResource(R.drawable.img_view_default_bg);
	}
}
