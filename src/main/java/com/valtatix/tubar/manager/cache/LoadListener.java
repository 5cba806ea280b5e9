/*
 * Receives the start, progress, success and failure of an image download.
 */
package com.valtatix.tubar.manager.cache;

public interface LoadListener {
    void onStart();

    void onProgress(int progress);

    void onSuccess();

    void onFailure();
}
