/*
 * Downloads one URL into a file as a LoadTask and fans start, progress, success and failure out to
 * a list of DownloadCallback listeners. The task's key is its URL, and merge folds another task's
 * listeners into this one, skipping duplicates. A failed download deletes the partial file before
 * failure is reported.
 */
package com.valtatix.tubar.manager.ads;

import android.os.Build;

import com.valtatix.tubar.manager.cache.DownloadCallback;
import com.valtatix.tubar.manager.cache.task.LoadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

class DownloadTask implements LoadTask {

	final VoiceManager owner;


	String url;

	File file;

	private ArrayList listeners;

	public DownloadTask(VoiceManager owner, String url, File file,DownloadCallback callback) {
		this.owner = owner;
		this.url = url;
		this.file = file;
		listeners = new ArrayList();
		listeners.add(callback);
	}

	private void download() throws IOException {
		if (Build.VERSION.SDK_INT < 8) {
			System.setProperty("http.keepAlive", "false");
		}

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(20000);
		conn.setReadTimeout(20000);

		InputStream is = conn.getInputStream();
		// getContentLength returns -1 when no length is sent, and any value below 1 is treated as
		// unknown.
		long fileLength = conn.getContentLength();

		FileOutputStream fos = new FileOutputStream(file);

		byte[] buffer = new byte[8192];
		int readSize = 0;
		int progress=0;
		long bytes = 0;
		if(fileLength>=1)
			progress = 47;
		while ((readSize = is.read(buffer)) != -1) {
			fos.write(buffer, 0, readSize);
			bytes += readSize;

			// With an unknown length, every chunk reports progress 0.
			if(fileLength<1){
				if (listeners != null) {
					Iterator iter = listeners.iterator();
					while (iter.hasNext()) {
						DownloadCallback item = (DownloadCallback) iter.next();
						item.onProgress(progress);
					}
				}
			} else {
				// Capped at 99, so completion is only signalled by onSuccess; e.g. 5000 of 10000
				// bytes reports 50.
				progress = (int) (100 * bytes / fileLength);
				if (progress >= 100)
					progress = 99;
			}

			if (listeners != null && fileLength >= 1) {
				Iterator iter = listeners.iterator();
				while (iter.hasNext()) {
					DownloadCallback item = (DownloadCallback) iter.next();
					item.onProgress(progress);
				}
			}
		}
		fos.flush();
		fos.close();
	}

	private ArrayList getListeners() {
		return listeners;
	}

	@Override
	public String getKey() {
		return url;
	}

	@Override
	public void merge(LoadTask operation) {
		// Assumes the other task is a DownloadTask; any other LoadTask throws ClassCastException
		// here.
		ArrayList list = ((DownloadTask) operation).getListeners();
		if (list != null)
			synchronized (listeners) {
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					DownloadCallback callback = (DownloadCallback) iter.next();
					if (!listeners.contains(callback))
						listeners.add(callback);
				}
			}
	}

	@Override
	public void run() {
		// Order is onStart for all listeners, then the download, then either onFailure after
		// deleting the file or onSuccess; any exception counts as failure.
		if (listeners != null) {
			Iterator iter = listeners.iterator();
			while (iter.hasNext()) {
				DownloadCallback callback = (DownloadCallback) iter.next();
				callback.onStart();
			}
		}
		try {
			download();
		} catch (Exception e) {
			if(file.exists())
				file.delete();
			e.printStackTrace();
			if (listeners != null) {
				Iterator iter = listeners.iterator();
				while (iter.hasNext()) {
					DownloadCallback callback = (DownloadCallback) iter.next();
					callback.onFailure();
				}
			}
			return;
		}
		if (listeners != null) {
			Iterator iter = listeners.iterator();
			while (iter.hasNext()) {
				DownloadCallback callback = (DownloadCallback) iter.next();
				callback.onSuccess();
			}
		}
	}
}
