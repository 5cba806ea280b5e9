/*
 * Gif playback listener for the cover ad: progress is ignored, and when playback finishes with
 * type 1 it frees the gif and goes to the main screen while the fragment is attached.
 */
package com.valtatix.tubar.views;

import com.valtatix.tubar.common.gif.GifPlayListener;

class CoverAdGifListener implements GifPlayListener {
	final CoverAdFragment fragment;

	CoverAdGifListener(CoverAdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGifProgress(int percentage) {
	}

	@Override
	public void onGifFinished(int type) {
		if (type == 1) {
			// end play
            if (fragment.getActivity() != null) {
                fragment.releaseGif();
				fragment.finishToMain();
			}
		}
	}
}
