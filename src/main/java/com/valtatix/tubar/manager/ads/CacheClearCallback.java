/*
 * Receives the course of a cache clear from CacheCleanTask, called on its worker thread.
 */
package com.valtatix.tubar.manager.ads;

public interface CacheClearCallback {
	void onStart();
	void onProgress(int progress);
	void onSuccess();
	void onFailure();

}
