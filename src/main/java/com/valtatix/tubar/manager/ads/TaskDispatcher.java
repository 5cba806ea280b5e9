/*
 * Starts feed, image-save, share and login work on background threads, holding the context and a
 * Handler that tasks given this dispatcher can reach. loadOnce refuses to start a second save for
 * a picture URL already in pendingIds.
 */
package com.valtatix.tubar.manager.ads;

import android.content.Context;
import android.os.Handler;

import com.valtatix.tubar.manager.callback.FeedCallback;
import com.valtatix.tubar.manager.callback.RefreshCallback;
import com.valtatix.tubar.manager.callback.StateCallback;
import com.valtatix.tubar.manager.callback.TimelineCallback;
import com.valtatix.tubar.manager.task.SaveImageTask;
import com.valtatix.tubar.model.FeedItem;

import java.util.ArrayList;

public class TaskDispatcher {
	Context context;
	Handler handler;
	private int lastIndex = -1;

	ArrayList pendingIds;

	public TaskDispatcher(Context context) {
		this.pendingIds = new ArrayList();
		this.context = context;
		// new Handler() binds to the Looper of the constructing thread, so the dispatcher must be
		// created on a thread that has one, such as the main thread.
		this.handler = new Handler();
	}

	public void loadOnce(FeedItem item, TimelineCallback uiCallback) {
		String picUrl = item.picUrl;
		if(this.pendingIds.contains(picUrl)){
			// A URL already pending calls onReload and starts nothing; this method never removes
			// URLs from the list.
			uiCallback.onReload();
		}else{
			this.pendingIds.add(picUrl);
			DownloadCallback callback = new DownloadCallback(this,uiCallback,item);
			SaveImageTask task = new SaveImageTask(this.context, item, callback);
	        new Thread(task).start();
		}
	}

	public void loadAsync(FeedItem inputItem, FeedCallback uiCallback) {
		new RequestThread(this,inputItem,uiCallback).start();
	}

	public void submitRequest(String type, FeedItem inputItem,
			String callbackUrl, String selectedMethod, boolean printResult,
			StateCallback handler) {
		new Thread(new ShareTask(this,inputItem,type,callbackUrl,selectedMethod,handler)).start();
	}

	public void sendAction(String type,String pageUrl,RefreshCallback handler) {
		new Thread(new LoginTask(this,type,pageUrl,handler)).start();
	}
}
