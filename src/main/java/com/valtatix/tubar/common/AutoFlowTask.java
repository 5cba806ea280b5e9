package com.valtatix.tubar.common;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.animation.AnimationUtils;

/**
 * Fades a CircleFlowIndicator out once it has not scrolled for its fadeOut time (fadeOutTime, in
 * milliseconds). resetTimer() restarts the wait on every scroll while the task runs.
 */
public class AutoFlowTask extends AsyncTask<Void, Void, Void> {

	private final CircleFlowIndicator indicator;
	public volatile boolean running = false;
	private volatile long startTime;

	public AutoFlowTask(CircleFlowIndicator indicator) {
		this.indicator = indicator;
	}

	public void resetTimer() {
		startTime = SystemClock.uptimeMillis();
	}

	@Override
	protected void onPreExecute() {
		running = true;
		resetTimer();
	}

	@Override
	protected Void doInBackground(Void... params) {
		while (SystemClock.uptimeMillis() - startTime < indicator.fadeOutTime) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		indicator.flowAnimation = AnimationUtils.loadAnimation(indicator.getContext(),
				android.R.anim.fade_out);
		indicator.flowAnimation.setAnimationListener(indicator.animationListener);
		indicator.startAnimation(indicator.flowAnimation);
		running = false;
	}
}
