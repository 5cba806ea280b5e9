/*
 * Target width, height, crop flag and placeholder resource for loads.
 */
package com.valtatix.tubar.manager.cache;

public class ImageConfig {

	public int width;

	public int height;
	
	public boolean cropToFit = false;

	public int placeholderRes = -1;

}
