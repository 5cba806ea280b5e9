/*
 * Receives start, progress, success and failure notices from a download.
 */
package com.valtatix.tubar.manager.cache;

public abstract interface DownloadCallback {
    public abstract void onStart();

    public abstract void onProgress(int pro);

    public abstract void onSuccess();

    public abstract void onFailure();

}
