/*
 * Builds photo files in the dcim folder of external storage; frameId "a.jpg" gives <external
 * root>/dcim/a.jpg.
 */
package com.valtatix.tubar.views;

import android.os.Environment;

import java.io.File;

final class ExternalDcimFileFactory extends GetPhotoFileFactory {
	ExternalDcimFileFactory(GetPhotoActivity activity) { super(activity); }

	@Override
	public File createFile(final String frameId) {
		return new File(Environment.getExternalStorageDirectory() + "/dcim/" + frameId);
	}
}
