/*
 * Stops and releases a MediaPlayer once playback completes, so it cannot be reused.
 */
package com.valtatix.tubar.util;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

	@Override
	public void onCompletion(MediaPlayer player) {
		player.stop();
		player.release();

	}

}
