/*
 * Downloads a URL into a file through a .tmp sibling that is renamed on success, reporting
 * percentage progress to a caller-supplied listener list. When the URL begins with the first slot
 * key from the SlideRotation singleton, the request goes through a HostMirror: the host is swapped
 * for the mirror prefix and the original host is sent in the Host header. On failure the mirror
 * gets state 0 and downloadTo calls itself with the next slot not yet tried, until none remain.
 * triedMirrors accumulates across calls on one instance.
 */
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

	/**
	 * Shared with the caller; iteration locks on the list itself, so code that changes it should
	 * hold the same lock.
	 */
	private ArrayList listeners;
	private SlideRotation hostManager;
	private boolean useAltHost = false;
	/**
	 * Mirrors already attempted by this instance; it is never cleared, so findUnusedSlot skips
	 * them in later downloads too.
	 */
	private ArrayList triedMirrors;

	/**
	 * 
	 * @param listeners 下载监听者
	 */
	public FileDownloader(ArrayList listeners) {
		this.listeners = listeners;
		this.hostManager = SlideRotation.getInstance();
		this.triedMirrors = new ArrayList();
	}

	/**
	 * 替换URL中的HOST部分
	 */
	private static String replaceHost(String	urlText, String newHost) {

		String strHeader = urlText.substring(urlText.indexOf("http"), urlText.indexOf("://") + 3);
		String strUrl = urlText.substring(urlText.indexOf("://") + 3);
		String httphost = strUrl.substring(0, strUrl.indexOf("/"));
		String httpheader = strHeader + httphost;

		return urlText.replace(httpheader, newHost);
	}

	private static HttpURLConnection openConnection(String path, HostMirror mirror) throws IOException {
		HttpURLConnection conn = null;
		// On SDK levels below Froyo, connection reuse is turned off process-wide through a system
		// property.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
		URL url;
		if (mirror == null) {
			url = new URL(path);
		} else {
			url = new URL(replaceHost(path, mirror.urlPrefix));
		}
		conn = (HttpURLConnection) url.openConnection();

		// The socket goes to the mirror prefix while Host carries realHost, so the server sees the
		// original host name; a socketTimeout of -1 falls back to 20000 ms.
		if (mirror != null) {
			conn.setRequestProperty("referer", "client://app.example/android");
			conn.setRequestProperty("Host", mirror.realHost);
			conn.setConnectTimeout(mirror.socketTimeout == -1 ? 20000 : mirror.socketTimeout);
			conn.setReadTimeout(mirror.socketTimeout == -1 ? 20000 : mirror.socketTimeout);
		} else {
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
		}


		return conn;
	}

	private void downloadTo(File file, String strUrl, HostMirror mirror) throws IOException {
		InputStream input = null;
		FileOutputStream output = null;

		int progress = 0;

		try {
			HttpURLConnection conn = null;

			try {
				// Recorded before connecting so that a failing mirror is excluded when the catch
				// block asks for another slot.
				if (mirror != null && !triedMirrors.contains(mirror)) {
					triedMirrors.add(mirror);
				}

				conn = openConnection(strUrl, mirror);
				input = conn.getInputStream();
				output = new FileOutputStream(file);

				long contentLength = conn.getContentLength();
				long bytesRead = 0;
				byte[] buffer = new byte[32 * 1024];
				int chunkSize = 0;

				progress = contentLength < 1 ? 0 : 47;
				while ((chunkSize = input.read(buffer)) != -1) {
					output.write(buffer, 0, chunkSize);
					output.flush();
					bytesRead += chunkSize;
					// With no usable Content-Length (getContentLength gives -1 when unknown),
					// every chunk reports progress 0.
					if (contentLength < 1) {
						if (listeners != null) {
							synchronized (listeners) {
								Iterator it = this.listeners.iterator();
								while (it.hasNext()) {
									DownloadCallback callback = (DownloadCallback) it.next();
									callback.onProgress(progress);
								}
							}
						}
					} else {
						// Capped at 99 so 100 is never reported mid-stream; e.g. 50,000 of 200,000
						// bytes gives 25.
						progress = (int) (100 * bytesRead / contentLength);
						if (progress >= 100) {
							progress = 99;
						}
					}

					if (listeners != null && contentLength >= 1) {
						synchronized (listeners) {
							Iterator it = this.listeners.iterator();
							while (it.hasNext()) {
								DownloadCallback callback = (DownloadCallback) it.next();
								callback.onProgress(progress);
							}
						}
					}
				}

				// Only a complete read through a mirror is recorded as a view for that slot.
				if (mirror != null && useAltHost) {
					hostManager.recordView(mirror);
				}
				return;
			} catch (Exception e) {
				e.printStackTrace();
				if (mirror != null && useAltHost) {
					mirror.state = 0;
				}
				// Without mirrors a failure is thrown at once; with them, the retry below reopens
				// the same file, which truncates whatever the failed attempt wrote.
				if (!useAltHost) {
					throw new IOException("download fail");
				}

				HostMirror alt = hostManager.findUnusedSlot(triedMirrors);
				if (alt == null) {
					e.printStackTrace();
					throw new IOException("retry over");
				}

				downloadTo(file, strUrl, alt);
				return;

			}
		} finally {
			// Runs on success, on failure and after a recursive retry, closing this attempt's
			// streams; close errors are only logged.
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

		// An existing file is not fetched again: only its timestamp is refreshed and 0 is
		// returned.
		if (file == null || !file.exists()) {
			String slot = hostManager.getFirstSlotKey();
			// When no slot key exists, useAltHost keeps the value left by an earlier call on this
			// instance.
			if (!TextUtils.isEmpty(slot)) {
				useAltHost = strUrl.startsWith(slot);
			}

			if (!TuBarApp.getInstance().hasNetwork()) {
				throw new IOException("network  not available");
			}

			// Writing to a .tmp sibling keeps a partial download out of the target path; the
			// rename makes the file appear only when complete.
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
