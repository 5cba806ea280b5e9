package com.valtatix.tubar;

import com.valtatix.tubar.util.StorageSpace;

import java.io.File;

/**
 * Adds the sizes of the files directly inside Brother/CACHE to TuBarApp.cacheSize and then
 * rechecks the 10 MB free-space threshold.
 */
class CacheSizeScanner implements Runnable
{
    private final String rootPath;
    private final File cacheRoot;

    CacheSizeScanner(String rootPath, File cacheRoot)
    {
        this.rootPath = rootPath;
        this.cacheRoot = cacheRoot;
    }

    @Override
    public void run()
    {
        File cache = new File(rootPath, "/Brother/CACHE/");
        // Only top-level entries are counted. A folder that is missing or can't be read (not
        // created, or storage removed) counts as empty.
        File[] items = cache.listFiles();
        for (File item : items == null ? new File[0] : items)
        {
            // 旗標為 false 時中斷掃描並重設旗標
            if (!TuBarApp.cancelScan)
            {
                TuBarApp.cancelScan = true;
                return;
            }

            TuBarApp.cacheSize += item.length();
        }

        // A finished scan leaves the flag false, so the next scan stops at its first file unless
        // the flag is set true first.
        TuBarApp.cancelScan = false;
        if (StorageSpace.getAvailableSize(cacheRoot) - TuBarApp.cacheSize < 10 * 1024 * 1024)
        {
            TuBarApp.spaceAvailable = false;
        }
    }
}
