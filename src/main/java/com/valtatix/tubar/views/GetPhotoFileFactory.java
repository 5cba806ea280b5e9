/*
 * Base for classes that turn a frame id into a photo File; each one keeps the GetPhotoActivity it
 * was built with.
 */
package com.valtatix.tubar.views;

import java.io.File;

abstract class GetPhotoFileFactory {
	final GetPhotoActivity activity;
	GetPhotoFileFactory(GetPhotoActivity activity) { this.activity = activity; }
	abstract public File createFile(final String frameId);
}
