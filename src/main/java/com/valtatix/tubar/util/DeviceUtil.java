/*
 * Groups device and app helpers for an Android client: bitmap decoding sized to the screen, memory
 * estimates, view-tree cleanup that drops image drawables, storage, network and screen queries, a
 * bundled notification sound, a home-screen shortcut, and a device id with install-channel
 * metadata saved to preferences. Most members are static; the ones that read the device id or
 * manifest metadata are instance methods reached through the single enum constant. recycleView is
 * the entry point of a set of mutually recursive recycle methods that walk child views by type and
 * stop at any view tagged "UNCLEAR". getImei keeps a fallback id in two places, default
 * preferences and the name of an empty file on external storage, and refills whichever is missing
 * from the other. playDingSound relies on ensureDingFile having copied the sound out of the assets
 * first.
 */
package com.valtatix.tubar.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.HorizontalListView;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.model.UserInfo;
import com.valtatix.tubar.views.LoadingActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备相关工具类
 */
public enum DeviceUtil {
    /**
     * The single enum constant is the one instance, needed for the instance methods such as
     * getImei, getChannel and saveDeviceInfo, which are reached through getInstance.
     */
    INSTANCE;
    HashMap cache;

    private DeviceUtil() {
        cache = new HashMap();
    }

    /**
     * Counts 2 bytes a pixel for RGB_565 and 4 for every other config, null included; a 1000×800
     * RGB_565 image gives 1,600,000 bytes. Row padding and bitmap headers are not counted.
     */
    public static long estimateBitmapBytes(long width, long height, android.graphics.Bitmap.Config config) {
        byte bytesPerPixel;
        if (config == android.graphics.Bitmap.Config.RGB_565)
            bytesPerPixel = 2;
        else
            bytesPerPixel = 4;
        return width * height * bytesPerPixel;
    }

    /**
     * Decodes a drawable resource at a reduced size in two passes: a bounds-only pass reads the
     * dimensions, then a real pass decodes with the chosen inSampleSize in RGB_565. Being static
     * synchronized, concurrent calls run one at a time on the class lock. Returns null if both
     * decode attempts fail.
     */
    public static synchronized Bitmap decodeSampledBitmap(Context context, int resId) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource only fills outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Sampling is only worked out when the image is taller or wider than the screen; otherwise
        // inSampleSize keeps its default and the image is decoded at full size.
        if (outHeight > context.getResources().getDisplayMetrics().heightPixels || outWidth > context.getResources().getDisplayMetrics().widthPixels) {
            // The starting factor comes from the shorter image side against the matching screen
            // side. Example: a 4000×3000 image on a 1080×1920 screen starts at round(3000 / 1920)
            // = 2.
            if (outWidth > outHeight)
                options.inSampleSize = Math.round((float) outHeight / (float) screenHeight);
            else
                options.inSampleSize = Math.round((float) outWidth / (float) screenWidth);
            float imagePixels = outHeight * outWidth;
            float maxPixels = screenHeight * screenWidth * 2;
            // The factor then grows until the sampled pixel count is at most twice the screen's:
            // 12,000,000 / (2×2) = 3,000,000 is below 1080×1920×2 = 4,147,200, so 2 stays. If the
            // rounding gave 0, the float division yields infinity and the loop raises the factor
            // to at least 1.
            while (imagePixels / (options.inSampleSize * options.inSampleSize) > maxPixels) {
                options.inSampleSize++;
            }
        }
        // RGB_565 stores no alpha and takes half the memory of ARGB_8888, matching the 2 bytes a
        // pixel that estimateBitmapBytes counts.
        options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;

        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (Error error) {
            // out of memory: give the runtime a moment, then retry with a smaller sample
            try {
                // runFinalization and the pause give pending finalizers a chance to release memory
                // before the second attempt.
                Runtime.getRuntime().runFinalization();
                Thread.sleep(600L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            // The retry samples one step coarser, so 2 becomes 3; a second failure is swallowed
            // and bitmap stays null.
            options.inSampleSize = 1 + options.inSampleSize;
            options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = false;
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
            } catch (Error error1) {
            }
        }
        return bitmap;
    }

    public static DeviceUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the count behind a leading space, with negatives clamped to 0. Up to 99999 the
     * number is shown as is, so 4321 gives " 4321". Above that it is shown in whole ten-thousands,
     * truncated: 123456 gives (23456 / 10000) + 10 = 12, so " 12".
     */
    public static String formatCount(int count) {
        String text;
        if (count < 0)
            count = 0;
        if (99999 < count) {
            int tens = (count - 100000) / 10000;
            text = (new StringBuilder(" ")).append(tens + 10).append("").toString();
        } else {
            text = (new StringBuilder(" ")).append(count).toString();
        }
        return text;
    }

    public static String formatDate(long time) {
        // A new formatter on each call means no SimpleDateFormat is shared between threads; the
        // English locale and GMT make the text independent of device settings, giving weekday,
        // month, day, time, zone offset and year in that order.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
        simpledateformat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpledateformat.format(new Date(time));
    }

    /**
     * Reads the whole stream as text in 10240-char chunks with the platform default charset and
     * returns once read reports -1. The stream is not closed here, so the caller keeps ownership
     * of it. Any failure, checked or not, is rethrown unchanged through sneakyThrow although the
     * method declares no exceptions; synchronized serialises all calls on the class lock.
     */
    public static synchronized String readStream(InputStream inputstream) {
        StringBuffer stringbuffer = new StringBuffer();
        char buffer[] = new char[10240];
        InputStreamReader reader = new InputStreamReader(inputstream);
        try {
            do {
                int i = reader.read(buffer);
                if (-1 != i)
                    stringbuffer.append(buffer, 0, i);
                else {
                    return stringbuffer.toString();
                }
            } while (true);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static String cleanText(String text) {
        String cleaned = text;
        if (!TextUtils.isEmpty(text))
            cleaned = text.replaceAll("", "");
        return cleaned;
    }

    /**
     * Every container recycler follows this pattern: a container tagged "UNCLEAR" is left alone
     * together with all its children, otherwise each current child is dispatched by type and
     * nested containers are recursed into. The first matching instanceof wins, and children of
     * other types, such as a TextView, are neither cleared nor descended into.
     */
    private static void recycleViewPager(ViewPager viewpager) {
        if (viewpager.getTag() == null || !"UNCLEAR".equals(viewpager.getTag())) {
            int i;
            int childCount;
            // For a ViewPager this counts only the pages currently attached as children, not every
            // page its adapter can supply.
            childCount = viewpager.getChildCount();
            i = 0;
            do {
                if (i >= childCount)
                    return;
                View view = viewpager.getChildAt(i);
                if (view instanceof ImageView)
                    recycleImageView((ImageView) view);
                else if (view instanceof HorizontalListView)
                    recycleHorizontalListView((HorizontalListView) view);
                else if (view instanceof LinearLayout)
                    recycleLinearLayout((LinearLayout) view);
                else if (view instanceof ListView)
                    recycleListView((ListView) view);
                else if (view instanceof FrameLayout)
                    recycleFrameLayout((FrameLayout) view);
                else if (view instanceof RelativeLayout)
                    recycleRelativeLayout((RelativeLayout) view);
                else if (view instanceof GridView)
                    recycleGridView((GridView) view);
                else if (view instanceof ViewPager)
                    recycleViewPager((ViewPager) view);
                i++;
            } while (true);
        }
    }

    /**
     * setLayerType exists from Honeycomb (API 11); on older releases the call is skipped and the
     * view keeps its default rendering.
     */
    public static void setSoftwareLayer(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Because dispatch tests instanceof, any FrameLayout subclass, such as ScrollView, is walked
     * here too.
     */
    private static void recycleFrameLayout(FrameLayout framelayout) {
        if (framelayout.getTag() == null || !"UNCLEAR".equals(framelayout.getTag())) {
            int i;
            int childCount;
            childCount = framelayout.getChildCount();
            i = 0;
            do {
                if (i >= childCount)
                    return;
                View view = framelayout.getChildAt(i);
                if (view instanceof ImageView)
                    recycleImageView((ImageView) view);
                else if (view instanceof HorizontalListView)
                    recycleHorizontalListView((HorizontalListView) view);
                else if (view instanceof LinearLayout)
                    recycleLinearLayout((LinearLayout) view);
                else if (view instanceof ListView)
                    recycleListView((ListView) view);
                else if (view instanceof FrameLayout)
                    recycleFrameLayout((FrameLayout) view);
                else if (view instanceof RelativeLayout)
                    recycleRelativeLayout((RelativeLayout) view);
                else if (view instanceof GridView)
                    recycleGridView((GridView) view);
                else if (view instanceof ViewPager)
                    recycleViewPager((ViewPager) view);
                i++;
            } while (true);
        }
    }

    private static void recycleGridView(GridView gridview) {
        if (gridview.getTag() == null || !"UNCLEAR".equals(gridview.getTag())) {
            int i;
            int childCount;
            // On an adapter view getChildCount counts only the cells currently laid out, so cells
            // off screen are not touched.
            childCount = gridview.getChildCount();
            i = 0;
            do {
                if (i >= childCount)
                    return;
                View view = gridview.getChildAt(i);
                if (view instanceof ImageView)
                    recycleImageView((ImageView) view);
                else if (view instanceof HorizontalListView)
                    recycleHorizontalListView((HorizontalListView) view);
                else if (view instanceof LinearLayout)
                    recycleLinearLayout((LinearLayout) view);
                else if (view instanceof ListView)
                    recycleListView((ListView) view);
                else if (view instanceof FrameLayout)
                    recycleFrameLayout((FrameLayout) view);
                else if (view instanceof RelativeLayout)
                    recycleRelativeLayout((RelativeLayout) view);
                else if (view instanceof GridView)
                    recycleGridView((GridView) view);
                else if (view instanceof ViewPager)
                    recycleViewPager((ViewPager) view);
                i++;
            } while (true);
        }
    }

    /**
     * Clears an ImageView unless it is tagged "UNCLEAR": the image and background drawables each
     * lose their callback, which unhooks them from the view, and then both are removed from it.
     * The bitmaps are not recycled here, so any other holder can still use them.
     */
    public static void recycleImageView(ImageView imageview) {
        if (imageview.getTag() == null || !"UNCLEAR".equals(imageview.getTag())) {
            Drawable drawable;
            drawable = imageview.getDrawable();
            if (drawable != null)
                drawable.setCallback(null);
            drawable = imageview.getBackground();
            if (drawable != null)
                drawable.setCallback(null);
            // setBackground exists only from Jelly Bean (API 16); older releases need the
            // deprecated setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                imageview.setBackgroundDrawable(null);
            else
                imageview.setBackground(null);
            imageview.setImageDrawable(null);
            imageview.setImageBitmap(null);
        }
    }

    private static void recycleLinearLayout(LinearLayout linearlayout) {
        if (linearlayout.getTag() == null || !"UNCLEAR".equals(linearlayout.getTag())) {
            int i;
            int childCount;
            childCount = linearlayout.getChildCount();
            i = 0;
            do {
                if (i >= childCount)
                    return;
                View view = linearlayout.getChildAt(i);
                if (view instanceof ImageView)
                    recycleImageView((ImageView) view);
                else if (view instanceof HorizontalListView)
                    recycleHorizontalListView((HorizontalListView) view);
                else if (view instanceof LinearLayout)
                    recycleLinearLayout((LinearLayout) view);
                else if (view instanceof ListView)
                    recycleListView((ListView) view);
                else if (view instanceof FrameLayout)
                    recycleFrameLayout((FrameLayout) view);
                else if (view instanceof RelativeLayout)
                    recycleRelativeLayout((RelativeLayout) view);
                else if (view instanceof GridView)
                    recycleGridView((GridView) view);
                else if (view instanceof ViewPager)
                    recycleViewPager((ViewPager) view);
                i++;
            } while (true);
        }
    }

    private static void recycleListView(ListView listview) {
        if (listview.getTag() == null || !"UNCLEAR".equals(listview.getTag())) {
            int i;
            int childCount;
            // As with GridView, only the rows currently laid out are children, so rows scrolled
            // away are not cleared.
            childCount = listview.getChildCount();
            i = 0;
            do {
                if (i >= childCount)
                    return;
                View view = listview.getChildAt(i);
                if (view instanceof ImageView)
                    recycleImageView((ImageView) view);
                else if (view instanceof HorizontalListView)
                    recycleHorizontalListView((HorizontalListView) view);
                else if (view instanceof LinearLayout)
                    recycleLinearLayout((LinearLayout) view);
                else if (view instanceof ListView)
                    recycleListView((ListView) view);
                else if (view instanceof FrameLayout)
                    recycleFrameLayout((FrameLayout) view);
                else if (view instanceof RelativeLayout)
                    recycleRelativeLayout((RelativeLayout) view);
                else if (view instanceof GridView)
                    recycleGridView((GridView) view);
                else if (view instanceof ViewPager)
                    recycleViewPager((ViewPager) view);
                i++;
            } while (true);
        }
    }

    private static void recycleRelativeLayout(RelativeLayout relativelayout) {
        if (relativelayout.getTag() == null || !"UNCLEAR".equals(relativelayout.getTag())) {
            int i;
            int childCount;
            childCount = relativelayout.getChildCount();
            i = 0;
            do {
                if (i >= childCount)
                    return;
                View view = relativelayout.getChildAt(i);
                if (view instanceof ImageView)
                    recycleImageView((ImageView) view);
                else if (view instanceof HorizontalListView)
                    recycleHorizontalListView((HorizontalListView) view);
                else if (view instanceof LinearLayout)
                    recycleLinearLayout((LinearLayout) view);
                else if (view instanceof ListView)
                    recycleListView((ListView) view);
                else if (view instanceof FrameLayout)
                    recycleFrameLayout((FrameLayout) view);
                else if (view instanceof RelativeLayout)
                    recycleRelativeLayout((RelativeLayout) view);
                else if (view instanceof GridView)
                    recycleGridView((GridView) view);
                else if (view instanceof ViewPager)
                    recycleViewPager((ViewPager) view);
                i++;
            } while (true);
        }
    }

    /**
     * HorizontalListView is tested right after ImageView in every dispatch, before the layout
     * types, so it always gets this branch even if it extends one of them.
     */
    private static void recycleHorizontalListView(HorizontalListView horizontallistview) {
        if (horizontallistview.getTag() == null || !"UNCLEAR".equals(horizontallistview.getTag())) {
            int i;
            int childCount;
            childCount = horizontallistview.getChildCount();
            i = 0;
            do {
                if (i >= childCount)
                    return;
                View view = horizontallistview.getChildAt(i);
                if (view instanceof ImageView)
                    recycleImageView((ImageView) view);
                else if (view instanceof HorizontalListView)
                    recycleHorizontalListView((HorizontalListView) view);
                else if (view instanceof LinearLayout)
                    recycleLinearLayout((LinearLayout) view);
                else if (view instanceof ListView)
                    recycleListView((ListView) view);
                else if (view instanceof FrameLayout)
                    recycleFrameLayout((FrameLayout) view);
                else if (view instanceof RelativeLayout)
                    recycleRelativeLayout((RelativeLayout) view);
                else if (view instanceof GridView)
                    recycleGridView((GridView) view);
                else if (view instanceof ViewPager)
                    recycleViewPager((ViewPager) view);
                i++;
            } while (true);
        }
    }

    public static boolean enabled = true;

    /**
     * True only when the estimate for the options' inPreferredConfig is strictly below
     * getMemoryBudget; options must not be null. Example: 2000×1500 at 4 bytes is 12,000,000
     * bytes, which fits only if the budget is larger.
     */
    public static boolean fitsInMemory(long width, long height, android.graphics.BitmapFactory.Options options) {
        boolean fits;
        if (estimateBitmapBytes(width, height, options.inPreferredConfig) < getMemoryBudget())
            fits = true;
        else
            fits = false;
        return fits;
    }

    /**
     * MATCH_DEFAULT_ONLY keeps only activities whose filters include CATEGORY_DEFAULT, the ones an
     * implicit startActivity with this action could reach; an empty result gives false.
     */
    public static boolean hasActivity(Context context, String action) {
        boolean found = true;
        if (context.getPackageManager().queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY).size() <= 0)
            found = false;
        return found;
    }

    /**
     * Prepares folderName under external storage and reports through a Source: url gets the folder
     * path, or stays empty when storage is not mounted, and enabled is only ever set to false
     * here, when storage is unmounted or too full. A folder that did not exist is created and
     * counts as 0 bytes used.
     */
    public static Source checkStorage(String folderName) {
        Source source = new Source();
        String dirPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            long usedSize = 0L;
            File storageDir = Environment.getExternalStorageDirectory();
            String storagePath = storageDir.getPath();
            File file = new File(storagePath, folderName);
            dirPath = file.getPath();
            if (!file.exists()) {
                file.mkdirs();
            } else {
                File[] files = file.listFiles();
                // Only direct children are summed; a subfolder adds its own length, not the size
                // of what it contains.
                for (File child : files) {
                    usedSize = child.length() + usedSize;
                }
            }
            // less than 5 MB left besides what the folder already holds
            if (StorageSpace.getAvailableSize(storageDir) - usedSize < 5242880L) {
                source.enabled = false;
            }
        } else {
            source.enabled = false;
        }
        source.url = dirPath;
        return source;
    }

    public static String getDeviceModel() {
        return cleanText(Build.MODEL);
    }

    /**
     * Public entry point for clearing a view tree: null is ignored, a root tagged "UNCLEAR" is
     * skipped, and the root is dispatched the same way as children, so a root of an unlisted type
     * is left untouched.
     */
    public static void recycleView(View view) {
        if (view != null) {
            if (view != null && "UNCLEAR".equals(view.getTag()))
                return;
            if (view instanceof ImageView)
                recycleImageView((ImageView) view);
            else if (view instanceof HorizontalListView)
                recycleHorizontalListView((HorizontalListView) view);
            else if (view instanceof LinearLayout)
                recycleLinearLayout((LinearLayout) view);
            else if (view instanceof ListView)
                recycleListView((ListView) view);
            else if (view instanceof FrameLayout)
                recycleFrameLayout((FrameLayout) view);
            else if (view instanceof RelativeLayout)
                recycleRelativeLayout((RelativeLayout) view);
            else if (view instanceof GridView)
                recycleGridView((GridView) view);
            else if (view instanceof ViewPager)
                recycleViewPager((ViewPager) view);
        }

    }

    public static String xorDecode() {
        byte data[] = (new byte[]{
                80, 94, 84, 66, 12, 1, 13, 6, 0, 9,
                3, 90, 92
        });
        java.lang.String key = "";
        java.lang.StringBuilder stringbuilder = new StringBuilder();
        int length = data.length;
        int keyLength = key.length();
        for (int i = 0; i < length; i++) {
            int keyIndex = i % keyLength;
            stringbuilder.append((char) (data[i] ^ key.charAt(keyIndex)));
        }

        return stringbuilder.toString();
    }

    /**
     * Builds a cache file name from a URL: the original URL's length is written first, then the
     * cleaned URL pieces, and the whole is Base64-encoded.
     */
    public static String getCacheFileName(String url) {
        String cleaned;
        cleaned = url.replaceAll("/", "");
        cleaned = cleaned.replaceAll("", "");
        String parts[] = cleaned.split("");
        StringBuffer stringbuffer = new StringBuffer();
        // Prefixing the length gives URLs of different lengths that clean to the same text
        // different names.
        stringbuffer.append(url.length());
        for (String part : parts) {
            stringbuffer.append(part);
        }

        // NO_WRAP keeps line breaks out of the name; getBytes uses the platform default charset.
        String encoded = Base64.encodeToString(stringbuffer.toString().getBytes(), Base64.NO_WRAP);
        // A Base64 '/' would act as a path separator, so it becomes '_'; '+' and '=' stay in the
        // name.
        encoded = encoded.replaceAll("/", "_");

        String fileName;
        // Only a .gif or .GIF ending is kept as an extension, so GIF files stay recognisable by
        // name; any other URL yields a name with no extension.
        if (url.endsWith(".gif") || url.endsWith(".GIF"))
            fileName = (new StringBuilder(String.valueOf(encoded))).append(".gif").toString();
        else
            fileName = encoded;

        return fileName;
    }

    /**
     * Half of what is left when the allocated native heap is taken from the Java heap limit: a 256
     * MB limit with 56 MB native gives 100 MB. When native allocation exceeds the limit the result
     * is negative and fitsInMemory rejects every size.
     */
    public static long getMemoryBudget() {
        return (Runtime.getRuntime().maxMemory() - Debug.getNativeHeapAllocatedSize()) >> 1;
    }

    /**
     * Makes an empty file in a hidden .Log folder on external storage; the file name itself is the
     * stored value, which findLogFileName reads back. Does nothing when storage is not mounted,
     * and any error is printed and dropped.
     */
    private void createLogFile(String fileName) {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/QCPicture/.Log/").append(fileName).toString());
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                if (!file.exists())
                    file.createNewFile();
            }
        } catch (Exception exception1) {
            exception1.printStackTrace();
        }
    }

    /**
     * Runs cat on /proc/cpuinfo and gathers the value after the colon on each line containing
     * bogomips in any case, joined with commas, so two lines of 38.40 give 38.40,38.40. An
     * IOException ends the scan but keeps what was gathered; no matching line gives an empty
     * string.
     */
    public static String getCpuBogoMips() {
        InputStream inputstream = null;
        BufferedReader bufferedreader = null;
        String bogoMips = "";
        try {
            String command[] = new String[2];
            command[0] = "/system/bin/cat";
            command[1] = "/proc/cpuinfo";
            ProcessBuilder processbuilder = new ProcessBuilder(command);
            Process process = processbuilder.start();
            inputstream = process.getInputStream();
            bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
            do {
                String line = bufferedreader.readLine();
                if (line == null)
                    break;
                if (line.toLowerCase().contains("bogomips")) {
                    String fields[] = line.split(":");
                    if (fields != null && 1 < fields.length) {
                        String value = fields[1].trim();
                        bogoMips = new StringBuilder(String.valueOf(bogoMips)).append(value).append(",").toString();
                    }
                }
            } while (true);
        } catch (IOException ex) {
            // keep whatever was read before the failure
        } finally {
            // Both the raw stream and its reader are closed with close errors ignored; this runs
            // whether the scan ended normally or through an IOException.
            if (inputstream != null)
                try {
                    inputstream.close();
                    inputstream = null;
                } catch (IOException closeException) {
                }
            if (bufferedreader != null)
                try {
                    bufferedreader.close();
                    bufferedreader = null;
                } catch (IOException closeException) {
                }
        }
        // drop the trailing separator
        if (!TextUtils.isEmpty(bogoMips) && 2 < bogoMips.length())
            bogoMips = bogoMips.substring(0, -1 + bogoMips.length());
        return bogoMips;

    }

    /**
     * The per-app heap limit in megabytes that ActivityManager reports for this device.
     */
    public static int getMemoryClass(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }

    /**
     * Returns the first name without a dot in the hidden .Log folder written by createLogFile.
     * File.list has no defined order, so with several such files the one chosen is arbitrary. Null
     * when storage is unmounted, the folder is absent, nothing matches, or an error occurs.
     */
    private String findLogFileName() {
        try {
            if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                File f = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/QCPicture/.Log/").toString());
                if (f.exists()) {
                    for (String name : f.list()) {
                        if (name != null && name.startsWith("") && name.indexOf(".") < 0) {
                            return name;
                        }
                    }
                }
            }
        } catch (Exception exception1) {
            exception1.printStackTrace();
        }
        return null;
    }

    /**
     * Math.random is below 1, so the product truncates to 0..8999998 and the id is always a
     * seven-digit number from 1000000 to 9999998.
     */
    private static String generateRandomId() {
        return "" + (1000000 + (int) (java.lang.Math.random() * 8999999D));
    }

    /**
     * Sends the launcher INSTALL_SHORTCUT broadcast for a shortcut that opens LoadingActivity as a
     * MAIN launcher entry, then records in default preferences that the shortcut was added. The
     * flag is written once the broadcast is sent, whether or not a launcher acts on it; if an
     * earlier step throws, the error is printed and the flag is not written.
     */
    public static void addHomeShortcut(Context context) {
        try {
            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));// 应用名字
            // duplicate false asks launchers that honour it not to add a second copy of the same
            // shortcut.
            intent.putExtra("duplicate", false);
            Intent i = new Intent();
            i.setComponent(new ComponentName(context.getPackageName(), LoadingActivity.class.getName()));
            i.setAction("android.intent.action.MAIN");
            i.addCategory("android.intent.category.LAUNCHER");
            intent.putExtra("android.intent.extra.shortcut.INTENT", i);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.drawable.icon));
            context.sendBroadcast(intent);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ShortCutInHomescreen", true).commit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Reads the flag written by addHomeShortcut, false when absent; if reading throws it returns
     * true, so the shortcut is then treated as already added.
     */
    public static boolean isShortcutAdded(Context context) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ShortCutInHomescreen", false);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }

    /**
     * Returns {short side, long side} in pixels whatever the orientation: a 1920×1080 landscape
     * display gives {1080, 1920}.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
        int[] resolution = new int[2];
        resolution[0] = Math.min(displaymetrics.widthPixels, displaymetrics.heightPixels);
        resolution[1] = Math.max(displaymetrics.widthPixels, displaymetrics.heightPixels);
        return resolution;
    }

    /**
     * No active network gives false; otherwise that network's isAvailable decides.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? false : info.isAvailable();
    }

    /**
     * Only the active network's type name is compared with WIFI, ignoring case; no active network
     * gives false.
     */
    public static boolean isWifiConnected(Context ctx) {
        NetworkInfo networkInfo = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo == null ? false : networkInfo.getTypeName().equalsIgnoreCase("WIFI");
    }

    /**
     * Plays the bundled ding from the app's files directory once ensureDingFile has put it there.
     * prepare runs synchronously before start; on any error, or when the file cannot be made
     * ready, the player is released here. After a successful start the player is left to
     * PlayerCompletionListener.
     */
    public static void playDingSound(Context ctx) {
        MediaPlayer player = new MediaPlayer();
        File dingFile = ctx.getFileStreamPath("ding.wav");
        if (ensureDingFile(ctx)) {
            try {
                player.setDataSource(dingFile.getAbsolutePath());
                player.prepare();
                player.start();
                player.setOnCompletionListener(new PlayerCompletionListener());
            } catch (Exception exception) {
                exception.printStackTrace();
                player.release();
            }
        } else {
            player.release();
        }

    }

    /** Copies ding.wav from the assets into the app's files directory if it is not there yet. */
    public static boolean ensureDingFile(Context ctx) {
        // Returns true at once when the file already exists, which is taken as a finished copy;
        // otherwise copies the asset in 1024-byte chunks and returns true after both streams are
        // closed. Any failure while opening or copying deletes the partial file and returns false,
        // so the next call starts over.
        boolean ready = false;
        File dingFile = ctx.getFileStreamPath("ding.wav");
        if (!dingFile.exists()) {
            FileOutputStream fileoutputstream;
            InputStream inputstream;
            byte buffer[];
            try {
                dingFile.createNewFile();
                fileoutputstream = ctx.openFileOutput("ding.wav", Context.MODE_WORLD_READABLE);
                inputstream = ctx.getAssets().open("ding.wav");
            } catch (Exception ex) {
                ex.printStackTrace();
                dingFile.delete();
                return ready;
            }
            buffer = new byte[1024];
            int i = 0;
            try {
                do {
                    i = inputstream.read(buffer);
                    if (i <= 0) {
                        fileoutputstream.close();
                        inputstream.close();
                        ready = true;
                        break;
                    }
                    fileoutputstream.write(buffer, 0, i);
                } while (true);

            } catch (Exception ex) {
                ex.printStackTrace();
                dingFile.delete();
                return false;
            }
            return ready;

        } else {
            ready = true;
            return ready;
        }
    }

    /**
     * Uses the resource display metrics, so width and height follow the current orientation,
     * unlike the sorted pair from getScreenSize.
     */
    public static String getScreenResolution(Context ctx) {
        int width = ctx.getResources().getDisplayMetrics().widthPixels;
        int height = ctx.getResources().getDisplayMetrics().heightPixels;
        StringBuilder resolution = (new StringBuilder()).append(width).append("").append(height);
        return resolution.toString();
    }

    /**
     * The result is chosen by login state: a logged-in user by the gender on the UserInfo from the
     * share manager, anyone else by getNotLoginGender of the ad manager. A logged-in user without
     * UserInfo keeps the initial value.
     */
    public static String getUserType(Context context) {
        String userType = "";
        if (ManagerRegistry.getShareManager(context).isLoggedIn()) {
            UserInfo userInfo = ManagerRegistry.getShareManager(context).getUserInfo();
            if (userInfo != null) {
                userType = userInfo.gender == 1 ? "" : "";
            }
        } else {
            if (ManagerRegistry.getAdManager(context).getNotLoginGender()) {
                userType = "";
            } else {
                userType = "";
            }
        }
        return userType;
    }

    /**
     * Reads the CHANNEL meta-data entry of the application element in the manifest; toString also
     * covers entries the platform parses as numbers. Returns null when the entry is absent or the
     * package lookup fails.
     */
    public String getChannel(Context context) {
        String channel = null;
        try {
            ApplicationInfo appInfo =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object obj = appInfo.metaData.get("CHANNEL");
            channel = obj == null ? null : obj.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Same lookup as getChannel, for the SUB_CHANNEL entry.
     */
    public String getSubChannel(Context context) {
        String channel = null;
        try {
            ApplicationInfo appInfo =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object obj = appInfo.metaData.get("SUB_CHANNEL");
            channel = obj == null ? null : obj.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Returns 0 when the package info cannot be read.
     */
    public int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns the telephony device id when there is one and stores nothing. Without it, the id
     * saved in default preferences wins, then the file name from findLogFileName, then a new
     * generateRandomId value; afterwards each store that lacked the id is filled, so either copy
     * can restore the other.
     */
    public String getImei(Context ctx) {
        boolean inLogFolder;
        String imei = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        if (TextUtils.isEmpty(imei)) {
            // no device id: use the saved id, the id kept in the log folder, or a new random one
            String savedImei = PreferenceManager.getDefaultSharedPreferences(ctx).getString("PREF_IMEI", null);
            boolean hasSavedImei = !TextUtils.isEmpty(savedImei);
            // Cases: saved id and file both present keep the saved id with no writes; only the
            // file present copies its name into preferences; only the saved id present recreates
            // the file; neither present writes the new random id to both.
            imei = findLogFileName();
            if (TextUtils.isEmpty(imei)) {
                if (!hasSavedImei) {
                    imei = generateRandomId();
                    inLogFolder = false;

                } else {
                    imei = savedImei;
                    inLogFolder = false;
                }
            } else {
                inLogFolder = true;
                if (hasSavedImei) {
                    imei = savedImei;
                }
            }
            if (!hasSavedImei) {
                PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("PREF_IMEI", imei).commit();
            }
            if (!inLogFolder) {
                createLogFile(imei);
            }
        }

        return imei;
    }

    /**
     * Writes a fixed set of device and install fields into the private PhoneInfo preferences and
     * commits them synchronously. The imei entry is the raw telephony device id, not the fallback
     * from getImei, so it can be null or empty.
     */
    public void saveDeviceInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PhoneInfo", Context.MODE_PRIVATE);
        TelephonyManager teleMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String channel = getChannel(context);
        String sub_channel = getSubChannel(context);
        String useragent = Build.MODEL + ";android " + Build.VERSION.RELEASE;
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("imei", teleMgr.getDeviceId());
        editor.putString("channel", channel);
        editor.putString("sub_channel", sub_channel);
        editor.putString("", String.valueOf(getVersionCode(context)));
        editor.putString("product_id", "214");
        editor.putString("", useragent);
        editor.putString("", "android");
        int[] screensize = getScreenSize(context);
        // Stored as short,long pixels from getScreenSize, for example 1080,1920.
        editor.putString("resolution", screensize[0] + "," + screensize[1]);
        editor.putString("ex_info", "");
        editor.putString("", "");
        editor.putString("name", "");
        editor.putString("", "1");
        editor.putString("format", "");

        editor.commit();

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // throwable leaves unchanged; the RuntimeException return type only lets callers write
        // throw sneakyThrow(...) so the compiler sees that path end.
        throw (T) thrown;
    }
}
