/*
 * Process-wide singleton that runs offline picture downloads. Each download* method starts a task
 * thread; the thread resets earlier offline data, fetches a list of FeedItems and calls
 * downloadItems. That loop saves each picture file into the OFFLINE folder, records it with
 * CacheManager, and updates notification 1010 from preparing, through progress, to finished. The
 * volatile running and cancelled flags are shared with those threads. stopDownload sets cancelled,
 * which the loop checks before each item, and listeners get onChanged when a run ends or is
 * stopped.
 */
package com.valtatix.tubar.manager.ads;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.RemoteViews;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.cache.BaseImageLoader;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdDetail;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.util.FileDownloader;
import com.valtatix.tubar.views.OfflineActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class OfflineManager {
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile OfflineManager instance;
	private ArrayList listeners = new ArrayList();
	volatile boolean running = false;
	volatile boolean cancelled = false;

	private OfflineManager() {
	}

	public static OfflineManager getInstance() {
		if (instance == null) {
			synchronized (OfflineManager.class) {
				if (instance == null) {
					instance = new OfflineManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Items must be FeedItem objects. A run that was stopped before this call does nothing at all.
	 */
	void downloadItems(Context context, ArrayList items) {
		if (this.cancelled) {
			return;
		}
        if ((items != null) && (items.size() > 0)) {
        	showProgressNotification(context, 0);
        	final int rstCount = items.size();
        	for (int u = 0; u < rstCount; u++) {
        		try {
		        	if (this.cancelled) {
		        		// Returning here skips notifyListeners and the reset of running.
		        		// stopDownload, the only shown setter of cancelled to true, has already
		        		// done both.
		        		return;
		        	}
		        	FeedItem item = (FeedItem)items.get(u);
		    		// Only items without a detailBlock are saved, but every item still counts
		    		// toward the progress percentage.
		    		if (item.detailBlock == null) {
			    		String imgUrl = item.picUrl;
			    		String cacheDir = new StringBuilder(
							String.valueOf(Environment
									.getExternalStorageDirectory()
									.getAbsolutePath())).append(
							"/").append("/" + "Brother" + "/OFFLINE/").toString();
			    		File file = new File(cacheDir, BaseImageLoader.getCacheFileName(imgUrl));
			    		FileDownloader downloader = new FileDownloader(null);
			    		downloader.download(file, imgUrl);
			    		CacheManager mCacheManager = CacheManager.init(context);
			    		mCacheManager.saveOfflinePic(item);
		    		}
		    		// Integer division. With 3 items, progress reads 33, 66, then 100; the last
		    		// item always yields exactly 100.
		    		int progress = (u + 1) * 100 / rstCount;
			    	if (!this.cancelled) {
			    		showProgressNotification(context, progress);
			    	}
        		} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        	showFinishedNotification(context);
        } else {
        	// With nothing to download, every notification of the app is removed, including the
        	// preparing one.
        	cancelNotification(context);
        }
		notifyListeners();
		running = false;
	}

  	private void cancelNotification(Context context) {
  		((NotificationManager)context.getSystemService("notification")).cancelAll();
	}

	/**
	 * Null entries in the listener list are skipped.
	 */
	final void notifyListeners() {
		OfflineListener listener;
		for (Iterator it = this.listeners.iterator(); it.hasNext();) {
			listener = (OfflineListener) it.next();
			if (listener != null) {
				listener.onChanged();
			}
		}
	}

	/**
	 * 显示下载完成
	 */
	@SuppressWarnings("deprecation")
	private void showFinishedNotification(Context context) {
		NotificationManager aNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification aNotification = new Notification();
		aNotification.tickerText = "离线下载完成";
		aNotification.icon = R.drawable.notify_icon;
		// Auto-cancel removes the finished notice once it is tapped. Reusing id 1010 replaces the
		// progress notification instead of adding a second one.
		aNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		RemoteViews aRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notify_text);
		aRemoteViews.setTextViewText(R.id.text, "离线下载完成");
		aNotification.contentView = aRemoteViews;
		Intent aIntent = new Intent(context, OfflineActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, aIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		aNotification.contentIntent = contentIntent;
		aNotificationManager.notify(1010, aNotification);
	}
	
	/**
	 * 显示准备下载
	 */
	@SuppressWarnings("deprecation")
	final void showPreparingNotification(Context context) {
		NotificationManager aNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification aNotification = new Notification();
		aNotification.icon = R.drawable.notify_icon;
		aNotification.tickerText = "准备离线数据中...";
		// Marked as an ongoing event, so the user cannot swipe it away while data is being
		// prepared.
		aNotification.flags |= Notification.FLAG_ONGOING_EVENT;
		RemoteViews aRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notify_text);
		aRemoteViews.setTextViewText(R.id.text, "准备离线数据中...");
		aNotification.contentView = aRemoteViews;
		Intent aIntent = new Intent(context, OfflineActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, aIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		aNotification.contentIntent = contentIntent;
		aNotificationManager.notify(1010, aNotification);
	}

	/**
	 * Stopping sets cancelled, clears running, removes the notifications, tells listeners, and
	 * still marks offline data as present in AdManager.
	 */
	public void stopDownload(Context context) {
		this.cancelled = true;
		this.running = false;
		cancelNotification(context);
		notifyListeners();
		AdManager statsManager = ManagerRegistry.getAdManager(context);
		statsManager.setHasOffline(true);
	}

	public void downloadRecommended(Context context, int limit) {
         new RecommendDownloadTask(this, context, limit).start();
	}
	
	public void downloadFeed(Context context, AdDetail feed, int limit) {
        new FeedDownloadTask(this, context, feed, limit).start();
	}
	
	public void downloadSearchResults(Context context, String query, int limit) {
        new SearchDownloadTask(this, context, query, limit).start();
	}
	
	public void downloadPage(Context context, String url, int limit) {
        new PageDownloadTask(this, context, url, limit).start();
	}
	
	/**
	 * With resetFlag true, the current run is stopped first. In both cases the stored offline
	 * records are cleared at once, while the files are deleted later on a separate CacheClearTask
	 * thread.
	 */
	public void resetOffline(Context context, boolean resetFlag) {
        if(resetFlag) {
	        stopDownload(context);
        }
        
    	CacheManager mCacheManager = CacheManager.init(context);
    	mCacheManager.clearOfflinePics();
        
        new CacheClearTask(this).start();
    }
	
	/**
	 * Progress is expected to be 0 to 100, since the bar maximum is 100 and the text appends a
	 * percent sign.
	 */
	public void showProgressNotification(Context context, int progress) {
		NotificationManager aNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification aNotification = new Notification();
		aNotification.icon = R.drawable.notify_icon;
		aNotification.flags |= Notification.FLAG_ONGOING_EVENT;
		RemoteViews aRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notify);
		aRemoteViews.setProgressBar(R.id.progress, 100, progress, false);
		aRemoteViews.setTextViewText(R.id.text, "正在离线下载    " + progress + "%");
		aNotification.contentView = aRemoteViews;
		Intent aIntent = new Intent(context, OfflineActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, aIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		aNotification.contentIntent = contentIntent;
		aNotificationManager.notify(1010, aNotification);
	}

	public boolean isRunning() {
		return running;
	}

}
