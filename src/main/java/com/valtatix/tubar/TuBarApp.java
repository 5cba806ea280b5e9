/*
 * onCreate runs initApp, which fills AppConfig and static device fields and starts a manager
 * callback chain that ends in loadSettings. It then prepares four folders on external storage and
 * chooses between an error toast and starting the cache scan and ad setup. Cache size and free
 * space live in volatile statics that CacheSizeScanner updates on a background thread, with
 * cancelScan acting as the scan's keep-going flag. Toasts are posted to a Handler made during
 * onCreate, so their tasks build views on the main thread. A FeedItem list is held as new copies,
 * stored by setItems and handed out once by takeItems.
 */
package com.valtatix.tubar;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.ads.AdManager2;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.sdk.wechat.WeChatShare;
import com.valtatix.tubar.util.DeviceUtil;
import com.valtatix.tubar.util.StorageSpace;

import java.io.File;
import java.util.ArrayList;

/**
 * TuBar 應用程式核心類別。
 * 處理應用程式生命週期、sdcard 掃描、全域設定的初始化（AppConfig）、
 * 吐司通知（Toast）的顯示及資料模型（FeedItem）的集合管理。
 */
public class TuBarApp extends Application
{
    /** 是否可用空間大於 10MB */
    public static volatile boolean spaceAvailable = true;
    /** 是否存在sdcard */
    public static volatile boolean sdMounted = true;
    /** 全域快取大小 */
    public static volatile long cacheSize = 0;
    /** 為 false 時中斷快取大小的計算 */
    public static volatile boolean cancelScan = true;
    /**
     * Reset to false by SdCardInitTask before each rescan.
     */
    public static volatile boolean cacheReady = false;
    /**
     * Filled by initScreenMetrics from DeviceUtil.getCpuBogoMips; empty until then.
     */
    public static String cpuBogoMips = "";
    /** 全域 CPU 核心數量 */
    public static int cpuCount = 1;

    /** 全域 APPContext */
    public static Context appContext;
    /** 儲存路徑集合 */
    public static String[] cacheDirs;

    /**
     * loadSettings overwrites adInterval, maxAdsShow, lastMaxAdsShow and loadState each time it
     * runs, putting loadState back to 1.
     */
    public static volatile int adInterval = 0;
    public static volatile int maxAdsShow = 0;
    public static volatile int lastMaxAdsShow = 0;
    public static volatile int loadState = 1;
    
    /** 用來在主執行緒顯示吐司的 handler */
    private Handler mainHandler;
    /** 畫面大小屬性 */
    private ImageConfig screenSize;
    /** 暫存的 FeedItem 集合 */
    private ArrayList items;
    /** App實體 */
    private static TuBarApp instance;
    private boolean ready = false;
    private int retryCount = 0;
    private boolean paused = false;
    public boolean needsRefresh = false;
    private int errorCount = 0;
    private boolean syncing = false;
    private boolean connected = false;
    private boolean updating = false;
    private boolean migrated = false;
    public int selectedIndex = -1;
    private boolean debugMode = false;

    /** 呼叫來更新是否可用空間及掃描快取大小。 */
    public static void refreshCacheSize()
    {
        // Reads the mount state on every call, so storage removed since start-up is noticed here.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            // The scanner thread adds each entry's length onto cacheSize, so it must start from 0
            // or the old total would be counted again.
            cacheSize = 0;
            File sd = Environment.getExternalStorageDirectory();
            // The storage root is both the path the CACHE folder is resolved against and the
            // volume whose free space is checked.
            scanCacheDir(sd.getPath(), sd);
        }
        else
        {
            // cacheSize and spaceAvailable keep their previous values; SdCardInitTask sets
            // sdMounted back to true before calling here again.
            sdMounted = false;
        }
    }

    /**
     * 掃描計算快取大小後，決定是否可用空間大於 10MB
     * @param rootPath 外部儲存的路徑
     * @param cacheRoot 外部儲存的根目錄
     */
    public static void scanCacheDir(String rootPath, File cacheRoot)
    {
        // Starts a new thread per call and returns at once, so cacheSize and spaceAvailable change
        // later. The scan only finishes while cancelScan stays true: the scanner stops at its
        // first entry if the flag is false, setting it back to true, and a completed scan leaves
        // it false.
        new Thread(new CacheSizeScanner(rootPath, cacheRoot)).start();
    }

    /**
     * 回傳 App 實體。
     * @return TuBarApp 實體
     */
    public static TuBarApp getInstance()
    {
        // Null until initApp runs in onCreate; nothing here creates it lazily.
        return instance;
    }

    /** 初始化App與全域資訊，包括螢幕資訊、各種管理器與 SD 空間檢查。 */
    private void initApp()
    {
        // Set first so that getInstance already returns this object for the ad calls later in this
        // method.
        instance = this;
        cpuCount = Runtime.getRuntime().availableProcessors();
        com.lotuseed.android.b.a(this);
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, which is why the show methods can be called from any thread.
        mainHandler = new Handler();
        // hasNetwork reads this static context, so it works only once this line has run.
        appContext = getApplicationContext();
        CacheManager.init(getApplicationContext());

        AppConfig.memoryClass = DeviceUtil.getMemoryClass(getApplicationContext());

        initScreenMetrics();
        DeviceUtil.getInstance().saveDeviceInfo(getApplicationContext());

        // Starts the startup chain: StartupCallback.onRefresh refreshes ad configuration and asks
        // for user info, whose SettingsCallback then calls loadSettings.
        ManagerRegistry.getAppManager(getApplicationContext()).fetchDid(new StartupCallback(this));
        WeChatShare.getInstance(getApplicationContext());

        // Without mounted external storage no folders are created and cacheDirs stays null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            File sd = Environment.getExternalStorageDirectory();
            String path = sd.getPath();
            File cacheDir = new File(path, "/Brother/CACHE/");
            File offlineDir = new File(path, "/Brother/OFFLINE/");
            File daypicDir = new File(path, "/Brother/DAYPIC/");
            File adsDir = new File(path, "/Brother/ADS/");
            // Fixed order: 0 CACHE, 1 OFFLINE, 2 DAYPIC, 3 ADS; code indexing cacheDirs depends on
            // it.
            cacheDirs = new String[4];
            cacheDirs[0] = cacheDir.getPath();
            cacheDirs[1] = offlineDir.getPath();
            cacheDirs[2] = daypicDir.getPath();
            cacheDirs[3] = adsDir.getPath();

            // mkdirs also creates a missing Brother parent; its boolean result is not checked.
            if (!offlineDir.exists())
            {
                offlineDir.mkdirs();
            }

            if (!daypicDir.exists())
            {
                daypicDir.mkdirs();
            }

            if (!adsDir.exists())
            {
                adsDir.mkdirs();
            }

            if (!cacheDir.exists())
            {
                cacheDir.mkdirs();
            }

            // No scan has been started from this method yet, so cacheSize is 0 on a fresh process.
            // The check then needs at least 10 MiB (10,485,760 bytes) free; for example, 8 MiB
            // free makes spaceAvailable false.
            if (StorageSpace.getAvailableSize(sd) - cacheSize < 10 * 1024 * 1024)
            {
                spaceAvailable = false;
            }

            // Checks in order: missing card, then low space. Only when both pass does the cache
            // scan start and ads initialise.
            if (!sdMounted)
            {
                Toast.makeText(getApplicationContext(), "对不起!没有SD卡不能使用,请插入SD卡。", Toast.LENGTH_LONG).show();
            }
            else if (!spaceAvailable)
            {
                Toast.makeText(getApplicationContext(), "对不起!SD卡剩余容量不足,请清理文件后使用!", Toast.LENGTH_LONG).show();
            }
            else
            {
                // SdCardInitTask resets the flags and calls refreshCacheSize off the main thread,
                // which in turn starts the scanner thread.
                new Thread(new SdCardInitTask(this)).start();
                AdManager2.getInstance().initAds(TuBarApp.getInstance());
                AdManager2.getInstance().uploadStats(TuBarApp.getInstance());
            }
        }
        else
        {
            // Same message as the sdMounted case, but sdMounted itself is not changed on this
            // path.
            Toast.makeText(getApplicationContext(), "对不起!没有SD卡不能使用,请插入SD卡。", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 透過管理器取得計數資料來設定。
     */
    final void loadSettings()
    {
        // Reached through SettingsCallback.onVisibleChanged, so it runs only after the user-info
        // request started in StartupCallback reports back.
        adInterval = ManagerRegistry.getAdManager(this.getApplicationContext()).getIntervalAd();
        maxAdsShow = ManagerRegistry.getAdManager(this.getApplicationContext()).getMaxAdsShow();
        // Records maxAdsShow as the baseline for later comparison.
        lastMaxAdsShow = maxAdsShow;
        loadState = 1;
        ManagerRegistry.getAppManager(this.getApplicationContext()).syncAdStats();
    }

    /** 讀取螢幕大小與裝置相關資訊 */
    private void initScreenMetrics()
    {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        display.getMetrics(metrics);
        AppConfig.density = metrics.density;
        AppConfig.screenWidth = metrics.widthPixels;
        AppConfig.screenHeight = metrics.heightPixels;
        cpuBogoMips = DeviceUtil.getCpuBogoMips();

        // Raw width is kept before the swap so the longer side can still be written to
        // screenHeight.
        int rawWidth = AppConfig.screenWidth;

        // Normalises to portrait. Landscape metrics of 1920 wide by 1080 high give screenWidth
        // 1080 here, then the next branch sets screenHeight to 1920; portrait 1080 by 1920 passes
        // both branches unchanged.
        if (AppConfig.screenWidth > AppConfig.screenHeight)
        {
            AppConfig.screenWidth = AppConfig.screenHeight;
        }

        if (AppConfig.screenHeight < rawWidth)
        {
            AppConfig.screenHeight = rawWidth;
        }

        AppConfig.screenDpi = metrics.densityDpi;

        DeviceUtil.getInstance().getImei(getApplicationContext());
        // Built from the normalised values, so it always reads shorter x longer, for example
        // "1080x1920".
        AppConfig.screenSizeText = new StringBuilder().append(AppConfig.screenWidth).append("x")
                .append(AppConfig.screenHeight).toString();
        // Uses the raw metrics, so orientation doesn't matter; 160 times density is the density
        // dpi. For example, 1080 by 1920 at density 3 gives sqrt(4,852,800) ≈ 2202.9, divided by
        // 480 ≈ 4.59.
        AppConfig.screenInches = Math.sqrt((Math.pow(metrics.widthPixels, 2) + Math.pow(metrics.heightPixels, 2)))
                / (160 * metrics.density);
    }

    /**
     * 顯示吐司通知，在應用程式主執行緒中執行。
     * @param resId 字串資源 ID
     */
    public void showToastRes(int resId)
    {
        // mainHandler is created in initApp, so all four show methods need onCreate to have run;
        // the toast view itself is built later, when the main looper runs the task.
        mainHandler.post(new ResToastTask(this, resId));
    }

    /**
     * 以資源 ID 與圖示資源顯示吐司通知。
     * @param resId 字串資源 ID
     * @param iconResId 圖示資源 ID
     */
    public void showToastResWithIcon(int resId, int iconResId)
    {
        // Same queuing as showToastRes; the icon is drawn to the left of the text, and 0 gives no
        // icon.
        mainHandler.post(new ResIconToastTask(this, resId, iconResId));
    }

    /**
     * 直接以字串訊息顯示吐司通知。
     * @param text 提示訊息字串
     */
    public void showToastText(String text)
    {
        // Same queuing as showToastRes, but the text is used as given instead of being looked up
        // as a resource.
        mainHandler.post(new TextToastTask(this, text));
    }

    /**
     * 以字串訊息與圖示 ID 來顯示吐司通知。
     * @param text 提示訊息字串
     * @param iconResId 圖示資源 ID
     */
    public void showToastTextWithIcon(String text, int iconResId)
    {
        // Same queuing as showToastText, with the icon drawn to the left of the message.
        mainHandler.post(new IconToastTask(this, text, iconResId));
    }

    /**
     * 設定 FeedItem 集合（存入副本）。
     * @param list FeedItem 集合
     */
    public synchronized void setItems(ArrayList list)
    {
        // Synchronized on the app object; the old list is emptied even when list is null, which
        // leaves items null.
        if (items != null)
        {
            items.clear();
        }

        if (list != null)
        {
            // A fresh list is made on each call, so an empty input stores an empty list while null
            // stores null.
            items = new ArrayList();

            for (Object object : list)
            {
                FeedItem item = new FeedItem();
                // Each element is cast to FeedItem, so any other element type throws
                // ClassCastException. copyInto fills a new object, so the stored list never holds
                // the caller's instances.
                FeedItem.copyInto((FeedItem) object, item);
                items.add(item);
            }
        }
        else
        {
            items = null;
        }
    }

    /**
     * 取出 FeedItem 集合的副本並清空暫存。
     * @return FeedItem 集合
     */
    public ArrayList takeItems()
    {
        // Never returns null: with nothing stored, the result is an empty list.
        ArrayList list = new ArrayList();

        if (items != null)
        {
            for (Object object : items)
            {
                FeedItem item = new FeedItem();
                FeedItem.copyInto((FeedItem) object, item);
                list.add(item);
            }

            // Stored items are dropped after copying, so setItems with two items followed by
            // takeItems gives two copies, and the next takeItems gives none.
            items.clear();
            items = null;
            return list;
        }
        else
        {
            return list;
        }
    }

    /**
     * 取得裝置螢幕尺寸
     * @return 螢幕尺寸屬性配置{@link ImageConfig}
     */
    public ImageConfig getScreenSize()
    {
        // Computed once and cached. Because the larger side is always stored as height, a later
        // rotation doesn't make the cached value wrong.
        if (screenSize == null)
        {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            display.getMetrics(dm);

            // The branch below always stores the larger side as height.
            int height = dm.heightPixels;
            int width = dm.widthPixels;
            screenSize = new ImageConfig();

            // For 1920 by 1080 landscape metrics the else branch gives height 1920 and width 1080;
            // equal sides also take the else branch with the same result.
            if (height > width)
            {
                screenSize.height = height;
                screenSize.width = width;
            }
            else
            {
                screenSize.height = width;
                screenSize.width = height;
            }
        }

        return screenSize;
    }

    /**
     * 確認是否有網路連線。
     * @return true 如果是有網路連線，否則為 false
     */
    public boolean hasNetwork()
    {
        // Uses the static appContext set in initApp rather than this object, so it returns
        // meaningful results only after onCreate.
        return DeviceUtil.isNetworkAvailable(appContext);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // initApp runs after the platform's own onCreate, on the main thread, which is the thread
        // mainHandler binds to.
        initApp();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
    }
}
