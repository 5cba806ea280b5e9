package com.valtatix.tubar.manager.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.concurrent.RejectedExecutionException;

/**
 * An image cache which first checks for images in memory, then the disk cache and finally tries to download it from the network.
 * Requests are submitted to a task manager, and a {@link DisplayCallback2} can be set to display the placeholder and the returned bitmap.
 */
public class DiskImageCache extends BaseImageLoader {

    private boolean enabled = false;


    private boolean fadeIn = false;

    /**
     * Written only by the six-argument display; the default is 2.
     */
    private int placeholderType = 2;

    /**
     * Creation is easier using the {@code create()} method
     */
    public DiskImageCache(Context context, String cacheDir, ImageConfig config, String cachePath) {
        super(context, config, cachePath, true, true);
        this.cacheDir = cacheDir;
    }


    public static DiskImageCache create(Context context, String cacheDir, ImageConfig config) {
        // Every instance made here uses the same cache folder and has debug logging enabled.
        DiskImageCache diskCache = new DiskImageCache(context, cacheDir, config, "/Brother/CACHE/");//这里可以自定义文件夹名称
        diskCache.debugLogging = true;

        // This factory calls initDiskCache; the constructor alone does not.
        diskCache.initDiskCache();

        return diskCache;
    }


    @Override
    public void setActive(String cacheDir, boolean active) {
        super.setActive(cacheDir, active);
    }

    public synchronized void display(String url, ImageView imageView, final int size, Bitmap placeHolder, DisplayCallback2 cb) {
        Bitmap bg = null;
        synchronized (imageView) { // Grab the bitmap and set it together
            if (memoryCache != null) {
                // Width and height are both set to size, matching the key ImageRequest writes when
                // reqSize is not -100.
                bg = (Bitmap) memoryCache.get(createKey(url, size, size));
            }

            // Found bitmap in memory cache
            if (bg != null && !bg.isRecycled()) {
                // A recycled bitmap counts as a miss and is loaded again.
                imageView.setImageBitmap(bg);
                imageView.setBackgroundColor(0);
            } else if (prepareLoadByKey(false, url, imageView)) {

                ImageRequest request = new ImageRequest(this, getCacheDir(), url, imageView, size, false);
                request.displayCallback = cb;
                request.cacheEnabled = enabled;
                request.fadeIn = fadeIn;

                LoaderDrawable loaderDrawable = placeHolder == null ? new LoaderDrawable(resources, request) : new LoaderDrawable(resources, placeHolder, request);
                // Detach the old drawable before replacing it
                Drawable oldDrawable = imageView.getDrawable();
                if (oldDrawable != null) {
                    // Clearing the callback stops the replaced drawable from invalidating this
                    // view.
                    oldDrawable.setCallback(null);
                }

                imageView.setImageDrawable(loaderDrawable);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                try {
                    // Once the executor is shut down, the submission is rejected and ignored, and
                    // the loader drawable stays in place.
                    this.diskCache.submit(this.cacheDir, request);
                } catch (RejectedExecutionException ignored) {
                }
            }
        }
    }

    /**
     * Queues a request to load an image onto the cell
     */
    public synchronized void display(final String url, final ImageView imageView, final int size, final Bitmap placeHolder, DisplayCallback2 cb, int type) {

        // These are instance fields, so they also apply to later five-argument calls until
        // changed. Only type 1 turns on fade-in.
        this.fadeIn = (type == 1);

        this.placeholderType = type;
        display(url, imageView, size, placeHolder, cb);
    }
}
