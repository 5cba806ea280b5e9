/*
 * Runnable that downloads one URL into a named file in a given directory through FileDownloader,
 * with no progress callbacks; any exception is printed and the task ends.
 */
package com.valtatix.tubar.manager.cache;

import java.io.File;

import org.apache.http.client.ClientProtocolException;

public class FileDownloadTask implements Comparable, Runnable {

    private String directory = "";

    private String fileName = "";

    private String url      = "";

    public FileDownloadTask(String directory, String fileName, String url) {
        this.directory = directory;
        this.fileName = fileName;
        this.url = url;
    }

    /**
     * Returns 0 for every argument, so an ordered queue treats all these tasks as equal.
     */
    public int compareTo(Object another) {
        return 0;
    }

    private boolean running = false;

    public void run() {
        try {
            running = true;
            File file = new File(directory, fileName);
            com.valtatix.tubar.util.FileDownloader downloader = new com.valtatix.tubar.util.FileDownloader(null);
            downloader.download(file, url);
            running = false;
        } catch (ClientProtocolException e) {
            running = false;
            e.printStackTrace();
        } catch (Exception e) {
            running = false;
            e.printStackTrace();
        }
    }

}
