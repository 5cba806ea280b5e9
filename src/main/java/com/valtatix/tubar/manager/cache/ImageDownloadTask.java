/*
 * LoadTask that downloads one image URL into the first cache directory under a given file name,
 * reporting to a list of DownloadCallbacks. Its key is the URL, and merge copies another task's
 * callbacks into this one, skipping any already present. run notifies every callback of the start
 * and hands the list to FileDownloader for the transfer. It then sends each callback either
 * onFailure or onSuccess.
 */
package com.valtatix.tubar.manager.cache;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.cache.task.LoadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

class ImageDownloadTask implements LoadTask {

    final BaseImageLoader  loader;

    String                  fileName;

    String                  url;

    private ArrayList callbacks;

    public ImageDownloadTask(BaseImageLoader imageLoader, String url, String fileName,
            DownloadCallback downloadCallback) {
        loader = imageLoader;
        this.fileName = fileName;
        this.url = url;
        callbacks = new ArrayList();
        synchronized (callbacks) {
            callbacks.add(downloadCallback);
        }
    }

    public String getKey() {
        return url;
    }

    public void merge(LoadTask task) {

        // Throws ClassCastException if the other task is not an ImageDownloadTask.
        ImageDownloadTask taskImpl = (ImageDownloadTask) task;
        ArrayList list = taskImpl.getCallbacks();
        if (list != null) {
            synchronized (callbacks) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    DownloadCallback callback = (DownloadCallback) it.next();
                    if (!callbacks.contains(callback)) {
                        callbacks.add(callback);
                    }
                }
            }
        }
    }

    public ArrayList getCallbacks() {
        return callbacks;
    }

    public void run() {
        if (callbacks != null) {
            synchronized (callbacks) {
                Iterator it = callbacks.iterator();
                while (it.hasNext()) {
                    ((DownloadCallback) it.next())
                            .onStart();
                }
            }
        }
        
        try {
            // A null cacheDirs array throws here and is reported through onFailure.
            File file = new File(TuBarApp.cacheDirs[0], fileName);
            com.valtatix.tubar.util.FileDownloader fileDownloader = new com.valtatix.tubar.util.FileDownloader(callbacks);
            fileDownloader.download(file, url);
        } catch (Exception e) {
            if (callbacks != null) {
                synchronized (callbacks) {
                    Iterator it = callbacks.iterator();
                    while (it.hasNext()) {
                        ((DownloadCallback) it.next()).onFailure();
                    }
                }
            }
            // Returning here means no callback gets onSuccess after onFailure.
            return;
        }
        if (callbacks != null) {
            synchronized (callbacks) {
                Iterator it = callbacks.iterator();
                while (it.hasNext()) {
                    ((DownloadCallback) it.next()).onSuccess();
                }
            }
        }

    }

}
