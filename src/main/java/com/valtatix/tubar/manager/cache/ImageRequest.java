package com.valtatix.tubar.manager.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.cache.task.LoadTask;
import com.valtatix.tubar.util.GifDecoder;
import com.valtatix.tubar.util.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;

/**
 * A runnable task to load an image from disk, disk cache, or from the network.
 * Once it loads or retrieves the bitmap it displays it to the required ImageView
 */
class ImageRequest implements LoadTask {

    final BaseImageLoader cache;

    public boolean useConfigSize = false;

    public Boolean withinLimit = true;


    public boolean cacheEnabled = false;

    public boolean cacheResult = true;


    /**
     * Held weakly so a queued request does not keep its view alive; getTargetView returns null
     * once the view is collected.
     */
    private WeakReference viewRef;

    String url;

    String path = "";


    int reqWidth;

    int reqHeight;

    /**
     * Queue key under which the download is enqueued
     */
    private String cacheKey;

    /**
     * A value of -100 means reqWidth and reqHeight are used as given; any other value selects an
     * ImageConfig by that key, falling back to cache.config.
     */
    int reqSize;

    /**
     * Flags this task to be cancelled
     */
    boolean cancelled;

    private boolean useCache = false;

    private DownloadCallback callback = null;

    public DisplayCallback2 displayCallback;

    /**
     * Listens for results back after bitmap is displayed
     */
    public ResultCallback resultCallback;

    public LoadListener listener;

    public FileCallback pathCallback;

    boolean isGif = false;

    public boolean fadeIn = false;

    /**
     * Decodes a disk image into a bitmap using options calculated using the requested width
     */
    Bitmap decodeFile(File f) {
        if (f.exists()) {
            int reqWidth = this.reqWidth;
            int reqHeight = this.reqHeight;

            // Stays -1, meaning no rounding, unless keyed options supply placeholderRes; only
            // values above 0 round the corners.
            int round = -1;
            boolean oval = false;
            if (reqSize != -100) {
                ImageConfig options = (ImageConfig) cache.optionsByKey.get(reqSize);
                if (options == null) options = cache.config;
                oval = options.cropToFit;
                reqWidth = options.width;
                reqHeight = options.height;
                round = options.placeholderRes;
            }

            // Computed before decoding and passed on to displayBitmap by every caller of this
            // method.
            this.withinLimit = BaseImageLoader.isWithinLimit(f.getAbsolutePath());//判断是否超出限制
            // With useConfigSize the height comes from the loader's default config, not from the
            // request or the keyed options.
            Bitmap bitmap = BaseImageLoader.decodeSampledBitmap(f.getAbsolutePath(), reqWidth, useConfigSize ? cache.config.height : reqHeight, useConfigSize,this.cacheResult);
            // A circle crop takes precedence when both cropToFit and rounded corners are
            // configured.
            if (oval && bitmap != null) {
                bitmap = BaseImageLoader.toCircle(bitmap);
            } else if (round > 0 && bitmap != null) {
                bitmap = BaseImageLoader.roundCorners(round, bitmap);
            }
            return bitmap;
        }
        return null;
    }
    /**
     * Decodes a GIF file into a bitmap
     */
    private Bitmap decodeStream(File f) {

        Bitmap bitmap = null;
        if (f.exists()) {
            try {
                GifDecoder gifDecoder = new GifDecoder();
                // Any decode failure yields null, which callers treat the same as a missing file.
                bitmap = gifDecoder.decode(new FileInputStream(f));
            } catch (Exception ignored) {}
        }
        return bitmap;
    }

    /**
     * Asynchronous request to load image from a local file
     */
    public ImageRequest(BaseImageLoader instance, final String key, ImageView imageView, final int size, final String finalFile, boolean serialize) {
        this.cache = instance;
        this.viewRef = new WeakReference(imageView);
        this.path = finalFile;
        this.isGif = StorageUtils.isGifFile(finalFile);

        this.cacheKey= key;

        this.reqSize = size;
        this.useCache = serialize;
    }

    public ImageRequest(BaseImageLoader instance, String cacheDir,  String imageUrl, ImageView imageView, final int size, boolean serialize) {
        this.cache = instance;
        this.viewRef = new WeakReference(imageView);
        this.url = imageUrl;
        // Only an exact ".gif" or ".GIF" suffix marks the URL as a GIF.
        this.isGif = imageUrl.endsWith(".gif")||imageUrl.endsWith(".GIF");
        // The cache directory doubles as the queue key used when the download is enqueued.
        this.cacheKey= cacheDir;

        this.reqSize = size;
        this.useCache = serialize;
    }

    /**
     * Loads the image to bitmap from the local file path
     */

    private void loadFromFile() {
        // The request may wait in a queue, so cancellation, view binding, storage and loader state
        // are all checked again here.
        if (!this.cancelled && this.getTargetView() != null && TuBarApp.sdMounted && cache.active) {
            File f = new File(path);
            //直接用替换view就行
            if ((useConfigSize && isGif && f.exists() && pathCallback != null)) {
                pathCallback.onPath(path);
                return;
            }
            Bitmap bitmap=null;
            if(isGif) {
                bitmap = decodeStream(f);
            }else{
                bitmap = decodeFile(f);
            }


            if (bitmap != null) {
                final ImageView imageView = getTargetView();
                if (imageView != null && !cancelled && cache.active) {
                    // Add bitmap to memory cache
                    cache.displayCallback.putInMemory(cache.createKey(path, (reqSize == -100) ? reqWidth : reqSize, (reqSize == -100) ? reqHeight : reqSize), bitmap);
                    // The memory key just written uses reqSize for both sides unless reqSize is
                    // -100; for example, size 200 gives createKey(path, 200, 200), which matches
                    // the lookup in DiskImageCache.display.
                    cache.displayCallback.displayBitmap(imageView, bitmap, reqSize, displayCallback, true, withinLimit);
                    if (resultCallback != null) {
                        resultCallback.onResult(true);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onResult(false);
                    }
                    // This method owns the decoded bitmap until it is displayed, so it is recycled
                    // when the view is gone or rebound.
                    bitmap.recycle();
                }

            } else {
                final ImageView imageView = getTargetView();
                if (imageView != null && !cancelled && cache.active) {//可能失败，只能用自定义的就不管
                    // On a failed decode only useConfigSize requests show the placeholder; the
                    // others report false instead.
                    if (useConfigSize) {
                        cache.displayCallback.displayPlaceholder(imageView, displayCallback);
                    }else{
                        if (resultCallback != null) {
                            resultCallback.onResult(false);
                        }
                    }
                }
            }
        }
    }
    /**
     * Loads the image to bitmap either from the disk cache or the network
     */
    private void loadFromDisk() {
        Bitmap bitmap = null;
        // Computed before the checks because the download path below needs it too.
        final String finalFile = BaseImageLoader.getCacheFileName(url);
        if (!cancelled && getTargetView() != null && TuBarApp.sdMounted && cache.active) {//不是外部文件就在缓存中取
            if(TuBarApp.cacheDirs!=null){

                // Search order is cacheDirs[0], then [1], then [3]. If none has the file, decoding
                // returns null and a download is queued.
                File f = new File(TuBarApp.cacheDirs[0], finalFile);
                if (!f.exists()) {
                    f = new File(TuBarApp.cacheDirs[1], finalFile);
                }
                if (!f.exists()) {
                    f = new File(TuBarApp.cacheDirs[3], finalFile);
                }
                //直接用替换view就行
                if ((useConfigSize && isGif && f.exists() && pathCallback != null)) {
                    pathCallback.onPath(f.getAbsolutePath());
                    return;
                }
                bitmap=isGif?decodeStream(f):decodeFile(f);
            }
        }


        // If no bitmap, then request it
        if (bitmap == null && !cancelled) {
            // A null bitmap also results when the checks above skipped the disk, so a download is
            // queued whenever the request is not cancelled.
            callback = new LoadCallback(this,finalFile);

            ImageDownloadTask imageDownloadTask = new ImageDownloadTask(cache, url, finalFile, callback);
            // Add this task to the secondary disk cache to be fetched later
            synchronized (cache.diskCacheLock) {
                // When the executor is shut down or terminated the request is dropped and no
                // callback fires.
                if (cache.secondaryDiskCache != null && !cache.secondaryDiskCache.isShutdown() && !cache.secondaryDiskCache.isTerminated()) {
                    cache.secondaryDiskCache.enqueue(cacheKey, imageDownloadTask);
                }
            }
        } else {
            // Show bitmap
            final ImageView imageView = getTargetView();
            if (imageView != null && !cancelled && cache.active) {
                if (listener != null) {
                    listener.onSuccess();
                }
                // Add bitmap to memory cache
                cache.displayCallback.putInMemory(cache.createKey(url, (reqSize == -100) ? reqWidth : reqSize, (reqSize == -100) ? reqHeight : reqSize), bitmap);
                cache.displayCallback.displayBitmap(imageView, bitmap, reqSize, displayCallback, true, withinLimit);

            } else if (bitmap != null) {
                bitmap.recycle();
            }

        }

    }

    /**
     * Gets the target ImageView and validates the association (that an ImageView does not get re-used between grid cells)
     */
    final ImageView getTargetView() {
        ImageView v = (ImageView) viewRef.get();
        // Returns null both when the view was collected and when the view is now bound to another
        // request.
        if (this == BaseImageLoader.getTaskFromView(useCache, v)) {
            return v;
        }
        return null;
    }

    @Override
    public String getKey() {
        // The URL is the de-duplication key in TaskExecutor.enqueue. Because merge does nothing, a
        // second request for the same URL gets no result from that download.
        return url;
    }

    @Override
    public void merge(LoadTask existing) {
        // Nothing to do
    }

    public synchronized void cancel() {
        // Checked at each load step; a bitmap decoded after this is recycled rather than shown.
        this.cancelled = true;
        // Null out the handler
        this.callback = null;
    }

    /**
     * Loads from the local path if one is set, otherwise from the disk cache or the network
     */
    @Override
    public void run() {
        // Block while the loader flags that requests must wait
        synchronized (cache.memoryCacheLock) {
            // Loops so the flag is re-checked after every wakeup. An interrupt is only logged and
            // waiting continues. The load itself runs inside this lock, so loads on different
            // workers never overlap.
            while (cache.initialized) {
                try {
                    cache.memoryCacheLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A null or empty path selects the URL route.
            if (TextUtils.isEmpty(path)) {
                loadFromDisk();
            } else {
                loadFromFile();
            }
        }
    }
}
