/*
 * Run on its own thread by initApp, it resets the storage flags and starts a cache rescan.
 */
package com.valtatix.tubar;

class SdCardInitTask implements Runnable
{
    final TuBarApp app;

    SdCardInitTask(TuBarApp app)
    {
        this.app = app;
    }

    @Override
    public void run()
    {
        // 重設旗標並重新計算快取大小
        TuBarApp.cancelScan = true;
        TuBarApp.cacheReady = false;
        TuBarApp.spaceAvailable = true;
        TuBarApp.sdMounted = true;
        TuBarApp.refreshCacheSize();
    }
}
