/*
 * Saves a feed item's picture into the camera folder on external storage, or into the favorites
 * path when that folder is missing. It runs as a Runnable and reports progress through the
 * listener. onLoad fires first. onEmpty followed by onLoadMore marks success, whether the file was
 * downloaded or already there. onTop marks a failed download.
 */
package com.valtatix.tubar.manager.task;

import android.content.Context;
import android.os.Environment;

import com.valtatix.tubar.manager.callback.TimelineCallback;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.model.misc.TimedValue;
import com.valtatix.tubar.util.DeviceUtil;
import com.valtatix.tubar.util.FileDownloader;
import com.valtatix.tubar.util.StorageUtils;

import java.io.File;

public class SaveImageTask implements Runnable {
    Context context;
    TimelineCallback listener;
    private FeedItem item;

    public SaveImageTask(Context context, FeedItem item, TimelineCallback listener) {
        this.item = item;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onLoad();
        TimedValue result = new TimedValue();
        String url = item.picUrl;
        // The file name comes from the URL's cache name. A gif always gets ".gif" appended; any
        // other file gets ".jpg" unless it already ends with it. For example, "abc" becomes
        // "abc.jpg" and "abc.jpg" stays the same.
        String cachePath = DeviceUtil.getCacheFileName(url);
        if (!StorageUtils.isGifFile(cachePath)) {
            if (!cachePath.endsWith(".jpg")) {
                cachePath = cachePath + ".jpg";
            }
        } else {
            cachePath = cachePath + ".gif";
        }

        // The camera folder is tried first. If it does not exist, the favorites path is used
        // instead.
        String cameraPath = Environment.getExternalStorageDirectory() + "/dcim/Camera/";
        if (!new File(cameraPath).exists()) {
            cameraPath = StorageUtils.getFavoritePath();
        }
        File parentDir = new File(cameraPath);
        if (!parentDir.exists()) {
            // mkdir creates only the last directory level and its result is not checked, so a
            // failure shows up later as a download exception.
            parentDir.mkdir();
        }

        File f = new File(parentDir, cachePath);
        result.value = f.getAbsolutePath();
        // An existing file is not downloaded again. Its modified time is refreshed to now and
        // success is reported.
        if (!f.exists()) {
            try {
                new FileDownloader(null).download(f, url);
                listener.onEmpty();
                listener.onLoadMore();
            } catch (Exception e) {
                e.printStackTrace();
                listener.onTop();
                // The file is deleted after a failure so a partial download is not later mistaken
                // for an existing file.
                f.delete();
            }
        } else {
            f.setLastModified(System.currentTimeMillis());
            listener.onEmpty();
            listener.onLoadMore();
        }
    }
}
