/*
 * Holds the shared machinery for loading images into ImageViews: an optional LRU memory cache, two
 * task executors, the current display callback, and static helpers that decode, crop, round and
 * name cached files. The constructor sets up the memory cache, a BaseDisplayCallback and the
 * executors, and subclasses such as ImageLoader submit ImageRequest tasks to diskCache. Each view
 * tracks its pending request through a LoaderDrawable, which prepareLoad and cancelLoad read to
 * skip duplicate loads or cancel stale ones. setActive tears down the executors and memory cache
 * and rebuilds them, so a loader must be reactivated before it can load again.
 */
package com.valtatix.tubar.manager.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.widget.ImageView;

import com.valtatix.tubar.TuBarApp;

import java.io.File;

public class BaseImageLoader {

    /**
     * When set, local paths come from cacheDirs[1] instead of cacheDirs[0];
     * ImageLoader.displayWithFlag changes it for the whole loader.
     */
    protected boolean                            useSecondaryStorage = false;

    /**
     * Null unless useMemoryCache held at construction or reactivation; entries are counted in
     * kilobytes.
     */
    protected LruCache                           memoryCache;

    /**
     * Executor that ImageLoader submits load requests to; it is shut down when the loader goes
     * inactive.
     */
    protected com.valtatix.tubar.manager.cache.task.TaskManager                                diskCache;

    /**
     * Guarded by diskCacheLock and set to null when the loader goes inactive.
     */
    protected com.valtatix.tubar.manager.cache.task.TaskManager                                secondaryDiskCache;

    DisplayCallback                              displayCallback;

    /**
     * Set when setActive(false) empties the memory cache under a non-null tag; this class never
     * clears it.
     */
    protected boolean                            evicted             = false;

    protected String                             cacheDir            = "";

    protected boolean                            active              = true;

    SparseArray                                  optionsByKey        = new SparseArray();

    final Object                                 diskCacheLock       = new Object();

    public boolean                               debugLogging        = false;

    final Object                                 memoryCacheLock     = new Object();

    boolean                                      initialized         = false;

    protected boolean                            useMemoryCache      = true;

    /**
     * Inverted into the fifo flag of both executors, so false gives fifo true.
     */
    private boolean                              memoryOnly          = true;

    protected volatile Resources                 resources;

    ImageConfig                            config;

    /**
     * Static, so every loader shares one network state, and each construction overwrites it.
     */
    static volatile boolean                      networkAvailable    = true;

    protected DisplayCallback                    defaultDisplayCallback;

    /**
     * Starts from the ratio of the shorter side to its requested size. It then grows the ratio
     * until the pixel count fits within two target areas (three with a large heap), and again
     * until DeviceUtil.fitsInMemory accepts. Example: 4000×3000 into 1000×1000 without a large
     * heap starts at round(3000/1000) = 3; 12,000,000 / 9 ≈ 1,333,333 is under 2,000,000, so 3
     * stays if it fits in memory.
     */
    static private int calculateInSampleSize(
            BitmapFactory.Options options,
            int reqWidth, int reqHeight,
            boolean allowLargeHeap) {
        int roundedRatio = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height <= reqHeight && width <= reqWidth)
            return roundedRatio;

        // bitmap大于回收ImageView的大小，再根据bitmap大小以及ImageView大小MIN得到缩放比例inSampleSize
        if (width > height)
            roundedRatio = Math.round((float) height / reqHeight);
        else
            roundedRatio = Math.round((float) width / reqWidth);
        float pixelsCount = width * height;

        float maxPixels = allowLargeHeap ? (reqWidth * reqHeight * 3)
                : (reqWidth * reqHeight * 2);
        // Also lifts a ratio that rounded to 0, because the float division by 0 gives infinity.
        // Example: 3000×400 into 1000×1000 rounds 400/1000 to 0, then climbs to 1.
        while (pixelsCount / (roundedRatio * roundedRatio) > maxPixels) {
            ++roundedRatio;
        }
        // 再查看是否超过内存大小，超过再缩小
        while (!com.valtatix.tubar.util.DeviceUtil.fitsInMemory(width / roundedRatio, height
                / roundedRatio, options)) {
            ++roundedRatio;
            Runtime.getRuntime().runFinalization();
        }
        return roundedRatio;
    }

    /**
     * The order is memory cache, default display callback, disk executors, then network state.
     * memoryOnly sets the fifo flag passed to the executors.
     */
    public BaseImageLoader(Context context, ImageConfig imageConfig,
            String cachePath, boolean memoryOnly, boolean useMemoryCache) {
        this.resources = context.getResources();
        this.memoryOnly = memoryOnly;
        this.config = imageConfig;
        this.useMemoryCache = useMemoryCache;
        if (this.useMemoryCache) {
            initMemoryCache();
        }

        // Subclasses such as ImageLoader replace this callback after super returns.
        this.defaultDisplayCallback = new BaseDisplayCallback(this);
        setDisplayCallback(this.defaultDisplayCallback);
        initDiskCache();
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null) {
            networkAvailable = false;
        } else {
            networkAvailable = info.isAvailable();
        }
    }

    /**
     * Returns a new ARGB_8888 copy masked to a rounded rectangle of the given corner radius. The
     * source is not recycled, and on any Exception or Error, such as running out of memory, the
     * source itself is returned.
     */
    public static Bitmap roundCorners(int radius, Bitmap bitmap) {
        Bitmap output = null;
        try {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            final RectF rectF = new RectF(rect);
            final float roundPx = radius;

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps the bitmap's pixels only where the opaque shape was drawn, so the fill
            // colour never shows.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
        } catch (Exception e) {
            output = bitmap;
            e.printStackTrace();
        } catch (Error e) {
            output = bitmap;
        }
        return output;
    }

    /**
     * Masks the bitmap with a rounded rectangle whose corner radius is half the width: a circle
     * for square input, since 100×100 gives radius 50, and a stadium shape for taller input. On
     * success the source is recycled, so callers must use only the returned bitmap; on failure the
     * untouched source comes back.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        Bitmap output = null;
        try {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xff000000;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight()));
            final float roundPx = bitmap.getWidth() / 2;

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight()), rect, paint);
            if ((bitmap != output) && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            output = bitmap;
            e.printStackTrace();
        } catch (Error e) {
            output = bitmap;
        }
        return output;
    }

    /**
     * Decodes the file as RGB_565, downsampled by calculateInSampleSize, and retries with coarser
     * sampling after an Error. It can also crop to the requested aspect ratio, and it returns null
     * when every attempt fails.
     */
    public static Bitmap decodeSampledBitmap(String fileName,
            int reqWidth, int reqHeight, boolean allowLargeHeap,
            boolean scaleFullScreen) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        // An existing file with no readable size is deleted as broken; a missing file falls
        // through to a decode that yields nothing.
        if ((options.outWidth < 1) || (options.outHeight < 1)) {
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
                return null;
            }
        }
        // Density 0 on both sides turns off density scaling, so only inSampleSize shrinks the
        // image.
        options.inDensity = 0;
        options.inDither = true;
        options.inTargetDensity = options.inDensity;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight,
                allowLargeHeap);
        options.inJustDecodeBounds = false;

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(fileName, options);
        } catch (Error error) {
            // Each retry raises the sample size by one; the third attempt also supplies a
            // 12288-byte decode buffer.
            Runtime.getRuntime().gc();
            options.inSampleSize = (1 + options.inSampleSize);
            options.inJustDecodeBounds = false;
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            try {
                bitmap = BitmapFactory.decodeFile(fileName, options);
            } catch (Error e) {
                options.inSampleSize = (1 + options.inSampleSize);
                options.inTempStorage = new byte[12288];
                options.inJustDecodeBounds = false;
                options.inDither = true;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                try {
                    bitmap = BitmapFactory.decodeFile(fileName, options);
                } catch (Error lastError) {
                }
            }
        }

        if (bitmap == null) {
            return null;
        }
        if (scaleFullScreen) {
            int currentWidth = bitmap.getWidth();
            int currentHeight = bitmap.getHeight();
            // If the target is relatively taller than the bitmap, keeps the full height and cuts a
            // centred strip; otherwise keeps the full width and takes the top rows. Example:
            // 1000×500 into 400×400 takes columns 250–749, and 500×1000 into 400×400 takes the top
            // 500 rows. The crop changes only the aspect ratio, with no resizing.
            if (((float) reqHeight) / currentHeight > ((float) reqWidth)
                    / currentWidth) {
                try {
                    Bitmap scaledBitmap = Bitmap.createBitmap(bitmap,
                            currentWidth / 2
                                    - (reqWidth * currentHeight / reqHeight / 2),
                            0, reqWidth * currentHeight / reqHeight,
                            currentHeight);
                    // Recycles the uncropped bitmap only when createBitmap returned a different
                    // object.
                    if ((bitmap != null) && (bitmap != scaledBitmap)
                            && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    bitmap = scaledBitmap;
                } catch (Exception e) {
                } catch (Error e) {
                    // A failed crop keeps the uncropped bitmap as the result.
                    System.runFinalization();
                }
            } else {
                try {
                    Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                            currentWidth, reqHeight * currentWidth / reqWidth);
                    if ((bitmap != null) && (bitmap != scaledBitmap)
                            && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    bitmap = scaledBitmap;
                } catch (Exception e) {
                } catch (Error e) {
                    System.runFinalization();
                }
            }

        }
        return bitmap;
    }

    public static String getCacheFileName(String url) {
        String[] parts = url.replaceAll("/", "%2F")
                .replaceAll("%2F%2F", "%2F").split("%2F");
        StringBuffer buffer = new StringBuffer();
        int length = url.length();
        buffer.append(length);
        for (int j = 0;; j++) {
            int count = parts.length;
            if (j >= count) {
                break;
            }
            String part = parts[j];
            buffer.append(part);
        }
        String fileName = Base64
                .encodeToString(buffer.toString().getBytes(), Base64.NO_WRAP).replaceAll("/",
                        "_");
        if ((url.endsWith(".gif")) || (url.endsWith(".GIF"))) {
            fileName = fileName + ".gif";
        }
        return fileName;
    }

    /**
     * Reads only the image bounds, with no pixel decoding, and is true when both sides are at most
     * 2000 pixels.
     */
    public static boolean isWithinLimit(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inDensity = 0;
        options.inDither = true;
        options.inTargetDensity = options.inDensity;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return 2000 >= options.outHeight && 2000 >= options.outWidth;
    }

    /**
     * Null when the view is null, holds another kind of drawable, or its request has been
     * garbage-collected.
     */
    static ImageRequest getTaskFromView(boolean useBackground,
            ImageView imageView) {
        Drawable d;
        if (imageView != null) {
            if (useBackground) {
                d = imageView.getBackground();
            } else {
                d = imageView.getDrawable();
            }
            if (d instanceof LoaderDrawable) {
                return ((LoaderDrawable) d).getTask();
            }
        }
        return null;
    }

    private void initMemoryCache() {
        // maxMemory >> 12 equals a quarter of the heap in kilobytes, matching the cache's kilobyte
        // entry sizes. Example: a 64 MB heap gives 16384.
        int size = Math.round(Runtime.getRuntime().maxMemory() >> 12);
        memoryCache = new LoaderMemoryCache(this, size);
    }

    /**
     * Width and height come first, so the same URL at different sizes maps to different keys.
     */
    protected String createKey(String url, int width, int height) {
        return ":" + width + ":" + height + ":" + url;
    }

    /**
     * secondaryDiskCache gets two threads per CPU, or 2 when TuBarApp.cpuCount is not positive
     * (e.g. 4 cores gives 8). Both executors get !memoryOnly as their fifo flag.
     */
    public void initDiskCache() {
        boolean fifo = false;
        diskCache = null;
        diskCache = com.valtatix.tubar.manager.cache.task.TaskExecutor
                .createCached(!memoryOnly);
        // setActive checks and clears secondaryDiskCache under this same lock.
        synchronized (diskCacheLock) {
            int threadCount = 2;
            if (TuBarApp.cpuCount > 0) {
                threadCount = TuBarApp.cpuCount * 2;
            }

            if (!memoryOnly) {
                fifo = true;
            }
            secondaryDiskCache = com.valtatix.tubar.manager.cache.task.TaskExecutor
                    .createFixed(threadCount, fifo);
        }
    }

    public void putOptions(int key, ImageConfig options) {
        this.optionsByKey.append(key, options);
    }

    protected void setDisplayCallback(DisplayCallback displayCallback) {
        this.displayCallback = displayCallback;
    }

    /**
     * Going inactive shuts down diskCache, so later submits throw RejectedExecutionException. The
     * secondary executor has the tag's tasks cancelled, is shut down and dropped, and the memory
     * cache is emptied. Going active rebuilds both caches; the executors only when they were shut
     * down, so a loader already active keeps its own.
     */
    public synchronized void setActive(String tag, boolean active) {
        boolean wasActive = this.active;
        this.active = active;
        if (!this.active) {
            diskCache.shutdown();
            synchronized (this.diskCacheLock) {
                if ((secondaryDiskCache != null)
                        && (!secondaryDiskCache.isShutdown())
                        && (!secondaryDiskCache.isTerminated())) {
                    secondaryDiskCache.cancelAll(tag);
                    secondaryDiskCache.shutdown();
                    secondaryDiskCache = null;
                }
            }
            if (memoryCache != null) {
                // Only tagged deactivations set evicted, but evictAll runs either way.
                if (tag != null) {
                    evicted = true;
                }
                memoryCache.evictAll();
            }
        } else {
            if (useMemoryCache) {
                // Builds a fresh cache even if the loader was already active.
                initMemoryCache();
            }
            if (!wasActive) {
                initDiskCache();
            }
        }
    }

    /**
     * Always returns true, whether or not a request was found.
     */
    protected boolean cancelLoad(boolean useBackground, ImageView imageView) {
        ImageRequest task = getTaskFromView(useBackground, imageView);
        if (task != null) {
            task.cancel();
        }
        return true;
    }

    /**
     * Returns false, meaning skip, when the view already tracks an uncancelled request for the
     * same path (ignoring case). Otherwise it cancels any tracked request and returns true.
     */
    protected boolean prepareLoad(boolean useBackground, ImageView imageView,
            String path) {
        ImageRequest task = getTaskFromView(useBackground, imageView);
        if (task != null) {
            String curKey = task.path;
            if ((!TextUtils.isEmpty(curKey))
                    && (curKey.equalsIgnoreCase(path))
                    && (!task.cancelled)) {
                return false;
            }
            task.cancel();
        }
        return true;
    }

    /**
     * Same rule as prepareLoad, but compared against the request's URL rather than its local path.
     */
    protected boolean prepareLoadByKey(boolean useBackground, String url,
            ImageView imageView) {
        ImageRequest task = getTaskFromView(useBackground, imageView);
        if (task != null) {
            String curUrl = task.url;
            if ((!TextUtils.isEmpty(curUrl)) && curUrl.equalsIgnoreCase(url)
                    && !task.cancelled) {
                return false;
            }
            task.cancel();
        }
        return true;
    }

    /**
     * Empty until a subclass sets it, as ImageLoader's constructor does.
     */
    protected String getCacheDir() {
        return cacheDir;
    }
}
