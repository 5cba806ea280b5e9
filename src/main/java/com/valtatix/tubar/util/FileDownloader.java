package com.valtatix.tubar.util;

import android.os.Build;
import android.text.TextUtils;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.ads.SlideRotation;
import com.valtatix.tubar.manager.cache.DownloadCallback;
import com.valtatix.tubar.sdk.sina.model.HostMirror;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

public class FileDownloader {

	private ArrayList listeners;
	private SlideRotation hostManager;
	private boolean useAltHost = false;
	private ArrayList failedSources;

	/**
	 * 
	 * @param listeners 下载监听者
	 */
	public FileDownloader(ArrayList listeners) {
		this.listeners = listeners;
		this.hostManager = SlideRotation.getInstance();
		this.failedSources = new ArrayList();
	}

	/**
	 * 替换URL中的HOST部分
	 */
	private static String replaceHost(String	urlText, String newHostArg) {

		String strHeader = urlText.substring(urlText.indexOf("http"), urlText.indexOf("://") + 3);
		String strUrl = urlText.substring(urlText.indexOf("://") + 3);
		String httphost = strUrl.substring(0, strUrl.indexOf("/"));
		String httpheader = strHeader + httphost;

		return urlText.replace(httpheader, newHostArg);
	}

	private static HttpURLConnection openConnection(String path, HostMirror hostArg) throws IOException {
		HttpURLConnection conn = null;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
		URL url;
		if (hostArg == null) {
			url = new URL(path);
		} else {
			url = new URL(replaceHost(path, hostArg.urlPrefix));
		}
		conn = (HttpURLConnection) url.openConnection();

		if (hostArg != null) {
			conn.setRequestProperty("referer", "client://app.example/android");
			conn.setRequestProperty("Host", hostArg.realHost);
			conn.setConnectTimeout(hostArg.socketTimeout == -1 ? 20000 : hostArg.socketTimeout);
			conn.setReadTimeout(hostArg.socketTimeout == -1 ? 20000 : hostArg.socketTimeout);
		} else {
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
		}


		return conn;
	}

	private void downloadTo(File file, String strUrl, HostMirror hostArg) throws IOException {
		InputStream input = null;
		FileOutputStream output = null;

		int updateStatus = 0;

		try {
			HttpURLConnection conn = null;

			try {
				if (hostArg != null && !failedSources.contains(hostArg)) {
					failedSources.add(hostArg);
				}

				conn = openConnection(strUrl, hostArg);
				input = conn.getInputStream();
				output = new FileOutputStream(file);

				long contentLength = conn.getContentLength();
				long readed = 0;
				byte[] buffer = new byte[32 * 1024];
				int chunkSize = 0;

				updateStatus = contentLength < 1 ? 0 : 47;
				while ((chunkSize = input.read(buffer)) != -1) {
					output.write(buffer, 0, chunkSize);
					output.flush();
					readed += chunkSize;
					if (contentLength < 1) {
						if (listeners != null) {
							synchronized (listeners) {
								Iterator it = this.listeners.iterator();
								while (it.hasNext()) {
									DownloadCallback dc = (DownloadCallback) it.next();
									dc.onProgress(updateStatus);
								}
							}
						}
					} else {
						updateStatus = (int) (100 * readed / contentLength);
						if (updateStatus >= 100) {
							updateStatus = 99;
						}
					}

					if (listeners != null && contentLength >= 1) {
						synchronized (listeners) {
							Iterator it = this.listeners.iterator();
							while (it.hasNext()) {
								DownloadCallback dc = (DownloadCallback) it.next();
								dc.onProgress(updateStatus);
							}
						}
					}
				}

				if (hostArg != null && useAltHost) {
					hostManager.recordView(hostArg);
				}
				return;
			} catch (Exception e) {
				e.printStackTrace();
				if (hostArg != null && useAltHost) {
					hostArg.state = 0;
				}
				if (!useAltHost) {
					throw new IOException("download fail");
				}

				HostMirror alt = hostManager.findUnusedSlot(failedSources);
				if (alt == null) {
					e.printStackTrace();
					throw new IOException("retry over");
				}

				downloadTo(file, strUrl, alt);
				return;

			}
		} finally {
			try {
				if (input != null) {
					input.close();
				}
				if (output != null) {
					output.flush();
					output.close();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
	}

	/** 下载资源文件
	 * @param file 需要下载的文件
	 * @param strUrl 下载的文件URL
	 * @return 下载的文件长度
	 * @throws IOException */
	public long download(File file, String strUrl) throws IOException {
		long contentLength = 0;

		if (file == null || !file.exists()) {
			String slot = hostManager.getFirstSlotKey();
			if (!TextUtils.isEmpty(slot)) {
				useAltHost = strUrl.startsWith(slot);
			}

			if (!TuBarApp.getInstance().hasNetwork()) {
				throw new IOException("network  not available");
			}

			File temp = new File(file.getAbsolutePath() + ".tmp");
			if (!temp.exists()) {
				temp.createNewFile();
			}

			if (useAltHost) {
				downloadTo(temp, strUrl, hostManager.getSelectedSlot());
			} else {
				downloadTo(temp, strUrl, null);
			}

			if (!temp.renameTo(file)) {
				throw new IOException("rename fail");
			}
			file.setLastModified(System.currentTimeMillis());

			contentLength = file.length();
		} else {
			file.setLastModified(System.currentTimeMillis());
		}

		return contentLength;
	}
}
