/*
 * Turns download events for one ImageRequest into listener calls and display: progress is
 * throttled, success decodes the cached file and shows it only if the request still owns its view,
 * and failure shows the placeholder.
 */
package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtatix.tubar.TuBarApp;

import java.io.File;

/**
 * Handles results from the request submitted to the secondary queue (i.e. network)
 */
class LoadCallback implements DownloadCallback {
    final ImageRequest request;

    private final String cacheKey;


    /**
     * Last forwarded progress time; it is set at construction, so progress in the first 300 ms is
     * dropped.
     */
    long lastProgressTime;

    LoadCallback(ImageRequest instance, String key) {
        this.request = instance;
        this.cacheKey = key;
        lastProgressTime = System.currentTimeMillis();
    }

    @Override
    public void onStart() {
        if (request.listener != null) {
            request.listener.onStart();
        }
    }

    @Override
    public void onProgress(int progress) {
        long now = System.currentTimeMillis();
        // Reports at 200, 350 and 500 ms after construction forward only the one at 350.
        if ((now - lastProgressTime) > 300) {
            lastProgressTime = now;
            if (request.listener != null) {
                request.listener.onProgress(progress);
            }
        }
    }

    @Override
    public void onSuccess() {
        if (request.listener != null) {
            request.listener.onSuccess();
        }
        // Does nothing if the request was cancelled, its view was rebound, or the loader is
        // inactive.
        if (!request.cancelled && request.getTargetView() != null && request.cache.active) {
            File f = new File(TuBarApp.cacheDirs[0], cacheKey);
            //直接用替换view就行
            if ((request.useConfigSize && request.isGif && f.exists() && request.pathCallback != null)) {
                request.pathCallback.onPath(f.getAbsolutePath());
                return;
            }
            Bitmap bitmap = request.decodeFile(f);
            // Fetched again after decoding, since the view may have been rebound meanwhile.
            final ImageView imageView = request.getTargetView();
            if (imageView != null && !request.cancelled && bitmap != null && request.cache.active) {

                // A reqSize of -100 keys by reqWidth and reqHeight; otherwise the key is square,
                // e.g. 200 by 200.
                request.cache.displayCallback.putInMemory(request.cache.createKey(request.url, (request.reqSize == -100) ? request.reqWidth : request.reqSize, (request.reqSize == -100) ? request.reqHeight : request.reqSize), bitmap);
                request.cache.displayCallback.displayBitmap(imageView, bitmap, request.reqSize, request.displayCallback, false, request.withinLimit);

            } else if (bitmap != null) {
                // A bitmap that is not displayed is recycled.
                bitmap.recycle();
            }
        }
    }

    @Override
    public void onFailure() {
        if (request.listener != null) {
            request.listener.onFailure();
        }

        final ImageView imageView = request.getTargetView();
        if (imageView != null && !request.cancelled && request.cache.active) {
            request.cache.displayCallback.displayPlaceholder(imageView, request.displayCallback);

        }
    }

}
