package com.valtatix.tubar.common.gif;

/**
 * Progress and end of a GifView's playback. Both are called on the main thread.
 */
public interface GifPlayListener {
	/** Percentage (0-100) of the GIF file played so far. */
	void onGifProgress(int percentage);

	/** type 1: playback ended (one loop played). */
	void onGifFinished(int type);
}
