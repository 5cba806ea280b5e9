package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.ads.AdManager;
import com.valtatix.tubar.util.DeviceUtil;

import java.util.HashMap;

/**
 * Runs once a preview bitmap is ready: it counts the view, shows the bitmap, then may start a
 * second load of a larger or GIF version into mImageView.
 */
class FragmentImageRunnable implements Runnable {
    final ImageProgressListener owner;
    private final boolean fromCache;
    private final ImageView imageView;
    private final Bitmap bitmap;
    FragmentImageRunnable(ImageProgressListener owner, boolean fromCache, ImageView imageView, Bitmap bitmap) {
        this.owner = owner;
        this.fromCache = fromCache;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

	@Override
	public void run() {
		// Stop if the fragment is no longer attached to an activity.
		if (owner.fragment.getActivity() == null)
			return;
	
		if (owner.fragment.getActivity() != null && owner.fragment.mAlbumInfo != null && owner.fragment.mPicData != null) {
			AdManager adManager = ManagerRegistry.getAdManager(owner.fragment.getActivity().getApplicationContext());
			
			// increaseHeat runs when the impressions map has no entry for this album, or the
			// album's entry has none for this picture.
			if (adManager.getAdImpressions().get(owner.fragment.mAlbumInfo.target.value) == null) {
				owner.fragment.increaseHeat();
			} else if (((HashMap) adManager.getAdImpressions().get(owner.fragment.mAlbumInfo.target.value)).get(owner.fragment.mPicData.sourceRef.sourceId) == null) {
				owner.fragment.increaseHeat();
			}
		}
		
		// displayType 2 only shows the bitmap centred on black, with no second load.
		if (owner.fragment.mPicData.level != 2) {	
			if (owner.fragment.getActivity() != null) {
				// Only for a freshly decoded bitmap: the view's old image is recycled and the
				// fragment's view gets a software layer.
				if (!fromCache) {
					DeviceUtil.recycleImageView(imageView);
					DeviceUtil.setSoftwareLayer(owner.fragment.getView());
				}

				if (owner.fragment.headerImage != null) {
					owner.fragment.headerImage.setVisibility(View.VISIBLE);
					owner.fragment.setImageSizeWithMargin(owner.fragment.headerImage, bitmap.getWidth(), bitmap.getHeight());
				}

				owner.fragment.setImageSize(imageView, bitmap.getWidth(), bitmap.getHeight());
				imageView.setImageBitmap(bitmap);
			}
	
			// picUrl (the original) is kept when it ends in ".gif" or ".GIF", or when high image quality
			// is on; otherwise fullText (the compressed one) is used, e.g. "a.png" with quality off.
			String gif = "";
			if (owner.fragment.mPicData != null) {
				gif = owner.fragment.mPicData.picUrl;
				String pic = owner.fragment.mPicData.fullText;
	
				if ((TextUtils.isEmpty(gif) || (!gif.endsWith(".gif") && !gif.endsWith(".GIF")))
						&& !ManagerRegistry.getAdManager(owner.fragment.getActivity().getApplicationContext()).isImageQualityHigh()) {
					gif = pic;
				}
			}
		
			// flagZ, set by FragmentShowContentRunnable, skips the second load; so does an empty
			// URL.
			if (!owner.fragment.flagZ && !TextUtils.isEmpty(gif)) {
				owner.fragment.imageLoader.display(gif, owner.fragment.mImageView, 501, owner.fragment.defaultBitmap, null, new FragmentImageCallback(this));
			}
		} else {
			imageView.setImageBitmap(bitmap);
			imageView.setBackgroundColor(Color.BLACK);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
	}
}
