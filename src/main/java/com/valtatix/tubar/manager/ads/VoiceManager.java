/*
 * Plays voice clips through one shared instance and tracks recording state. play pauses or resumes
 * the clip for the current URL. For a new URL it resets recording and playback, then either plays
 * a local file at once or queues a download into the voice folder, keyed by type. PlaybackListener
 * starts playback once the download finishes. Changing the type cancels the previous type's queued
 * downloads. The current listener gets start, pause, stop, error and completion events, and the
 * MediaPlayer is released on stop, completion or a setup failure.
 */
package com.valtatix.tubar.manager.ads;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.valtatix.tubar.manager.callback.PlayerListener;
import com.valtatix.tubar.manager.cache.task.TaskExecutor;
import com.valtatix.tubar.manager.cache.task.TaskManager;
import com.valtatix.tubar.model.misc.Counter;

import java.io.File;
import java.io.IOException;

public class VoiceManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	
	private static volatile VoiceManager instance;
	
	/**
	 * Downloaded clips are stored here under names produced by encodeFileName.
	 */
	private String voiceDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Brother/voice/";
	private MediaPlayer player = null;
	private MediaRecorder recorder = null;
	private File recordFile;
	private int recordDuration = 0;
	
	private long recordStartTime;
	
	private boolean paused = false;
	/**
	 * Read by PlaybackListener when a download succeeds, to decide whether playback may start.
	 */
	volatile boolean recording = false;
	
	/**
	 * -1 matches no type, so the first play call runs cancelTask before storing its type.
	 */
	private int currentType = -1;
	
	private String currentUrl;
	
	PlayerListener listener;
	
	volatile boolean cancelled = false;
	
	protected TaskManager taskQueue;
	
	private VoiceManager() {
		this.taskQueue = TaskExecutor.createFixed(1);
		File voiceFile= new File(voiceDir);
		if (!voiceFile.exists()) {
			voiceFile.mkdirs();
		}
	}
	
	public static VoiceManager getInstance(){
		if(instance==null)
			instance = new VoiceManager();
		return instance;
	}
	
	/**
	 * Sends a start event before preparing, so a setup error arrives after onPlayStart. A url
	 * containing the external storage path plays currentUrl as given; otherwise the encoded name
	 * of currentUrl is used inside the voice folder.
	 */
	final void playFile(String url) {
		paused = false;
		notifyStart();
		player = new MediaPlayer();
		try {
			if(url.contains(Environment.getExternalStorageDirectory().getAbsolutePath())){
				player.setDataSource(currentUrl);
			}else{
				player.setDataSource(voiceDir+encodeFileName(currentUrl));
			}
			player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
			player.prepare();
			player.start();
		} catch (IllegalArgumentException e) {
			notifyError();
			player.release();
			player = null;
		}
		catch (IOException e) {
			notifyError();
			player.release();
			player = null;
		}
	}
	
	private void resume() {
		if (player != null) {
			player.start();
			notifyStart();
		}
	}
	
	/**
	 * Notifies onStopped even when nothing is playing.
	 */
	private void stop() {
		if (listener != null)
			listener.onStopped();
		paused = false;
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
	
	/**
	 * Runs while the old listener is still set, so it is that listener that receives onStopped.
	 */
	private void reset(){
		stopRecording();
		stop();
	}
	
	private void pause() {
		if (player != null) {
			paused = true;
			player.pause();
			notifyPause();
		}
	}
	
	private void notifyStart() {
		if (listener != null) {
			listener.onPlayStart();
		}
	}
	
	private void notifyPause() {
		if (listener != null) {
			listener.onPlayPause();
		}
	}
	
	private void notifyError() {
		if (listener != null)
			listener.onPlayError();
	}
	
	private void notifyCompletion() {
		if (listener != null) {
			listener.onPlayComplete();
		}
	}
	
	public void play(String url,int type, PlayerListener listener) {
		if (!TextUtils.isEmpty(url)) {
			// currentType is updated only after cancelTask, so the cancel targets the previous
			// type's key.
			if(type!=currentType){
				cancelTask();
				currentType=type;
			}
			// This error goes to the previous listener, because the new one is only stored further
			// down.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				notifyError();
			} 
			else {
				// Cleared so that a download finishing for this request may start playback.
				cancelled=false;
				// Same URL while playing pauses; same URL while paused resumes; anything else
				// starts over.
				if (player != null && url.equals(currentUrl) && player.isPlaying())
					pause();
				else if (player != null && url.equals(currentUrl) && !player.isPlaying() && paused) 
					resume();
				else {
					reset();
					this.listener = listener;
					currentUrl = url;
					// Paths under external storage are played directly, with no download.
					if(url.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())){
						playFile(url);
					}else{
						String fileName = encodeFileName(url);
						File file = new File(voiceDir, fileName);
						if (file.exists()) {
							playFile(url);
						}else{
							DownloadTask task = new DownloadTask(this,url,file,new PlaybackListener(this,url,listener));
							// Queued with the type as key, which cancelTask later uses to cancel
							// it.
							taskQueue.enqueue(type+"", task);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Stops everything for the current type; stop() in reset already sends onStopped, so a set
	 * listener hears it twice. Setting cancelled keeps a pending PlaybackListener success from
	 * starting playback.
	 */
	public void cancelTask(){
		taskQueue.cancelAll(currentType+"");
		reset();
		if(listener!=null){
			listener.onStopped();
		}
		cancelled = true;
	} 
	
	// Cache file name: original length followed by the path segments, Base64-encoded with '/' made file-safe
	private String encodeFileName(String url){
		String path = url.replaceAll("/", "%2F");			
		path = path.replaceAll("%2F%2F", "%2F");		
		String[] segments = path.split("%2F");
		
		StringBuffer sb = new StringBuffer();
		sb.append(url.length());
		for (String item : segments) {
			sb.append(item);
		}		
		
		url = Base64.encodeToString(sb.toString().getBytes(), Base64.NO_WRAP);
		// Base64 output may contain '/', which would act as a path separator in the file name.
		url = url.replaceAll("/", "_");	
		return url;
	}
	
	/**
	 * Returns null unless a recording was active or if stopping throws. The duration is in whole
	 * seconds, truncated, so 2.9 s counts as 2.
	 */
	public Counter stopRecording(){
		Counter counter = null;
		if (recorder != null) {
			try {
				if (recording) {
					recording = false;
					recorder.stop();
					recorder.release();
					recorder = null;
					recordDuration = (int) ((System.currentTimeMillis()-recordStartTime)/1000);
					 counter = new Counter();
					counter.name = recordFile.getAbsolutePath();
					counter.count = recordDuration;
				}
			} catch (Exception e) {
			}
		}
		return counter;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Notifies completion before the player is stopped and released.
		paused = false;
		notifyCompletion();
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		notifyError();
		paused = false;
		// Returning false makes MediaPlayer also call onCompletion, which then releases the
		// player.
		return false;
	}
	
}
