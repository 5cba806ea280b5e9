package com.valtatix.tubar.manager.ads;

/**
 * Notified by {@link OfflineManager} when an offline download run ends or is stopped.
 */
public abstract interface OfflineListener {
	/**
	 * Called on the thread that finished or stopped the download, which is not necessarily the UI
	 * thread.
	 */
	public abstract void onChanged();
}
