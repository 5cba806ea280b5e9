package com.valtatix.tubar.views;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks a picture from the gallery. The result comes back to GetPhotoActivity with request code 1.
 */
class GetPhotoTakePhotoClickListener implements View.OnClickListener {
    final GetPhotoActivity activity;
    GetPhotoTakePhotoClickListener(GetPhotoActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, 1);
	}
}
