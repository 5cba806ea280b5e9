/*
 * Launches the camera app to take a photo when one is installed. It asks the camera to write into
 * a file from GetPhotoActivity.createImageFile and records that file's path on the activity for
 * the result that comes back under request code 0.
 */
package com.valtatix.tubar.views;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.valtatix.tubar.util.DeviceUtil;

import java.io.File;
import java.io.IOException;

class GetPhotoCameraClickListener implements View.OnClickListener {
    final GetPhotoActivity activity;
    GetPhotoCameraClickListener(GetPhotoActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		// With no app for ACTION_IMAGE_CAPTURE, the tap does nothing.
		if (DeviceUtil.hasActivity(activity, MediaStore.ACTION_IMAGE_CAPTURE)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File imagePath;
			try {
				imagePath = activity.createImageFile();
				activity.currentPhotoPath = imagePath.getAbsolutePath();
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagePath));
			} catch (IOException e) {
				e.printStackTrace();
				activity.currentPhotoPath = null;
			}
			
			activity.startActivityForResult(intent, 0);
		}
	}
}
