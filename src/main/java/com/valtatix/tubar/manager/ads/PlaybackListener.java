/*
 * Bridges a voice download to playback. Each event first checks whether VoiceManager's current
 * listener is still the one this download was started for. If it is, the event is forwarded, and
 * on success the file is played unless recording is active or playback was cancelled. If not, the
 * stale listener is told it stopped. Progress is ignored.
 */
package com.valtatix.tubar.manager.ads;

import com.valtatix.tubar.manager.cache.DownloadCallback;
import com.valtatix.tubar.manager.callback.PlayerListener;

class PlaybackListener implements DownloadCallback{
	
	final VoiceManager owner;
	
	PlayerListener listener;

	String url;
	
	public PlaybackListener(VoiceManager owner, String url,PlayerListener listener){
		this.owner = owner;
		this.listener = listener;
		this.url = url;
	}
	
	@Override
	public void onFailure() {
		if (owner.listener ==listener)
			owner.listener.onDownloadFailure();
		else if (listener != null)
			listener.onStopped();
	}

	@Override
	public void onSuccess() {
		if (owner.listener ==listener) {
			owner.listener.onDownloadSuccess();
			if(!owner.recording&&!owner.cancelled){
				owner.playFile(url);
			}
		}else if (listener != null)
			listener.onStopped();
	}

	@Override
	public void onStart() {
		if (owner.listener ==listener)
			owner.listener.onDownloadStart();
		else if (listener != null)
			listener.onStopped();
	}

	@Override
	public void onProgress(int progress) {
		
	}
}
