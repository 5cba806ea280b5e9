package com.valtatix.tubar.manager.ads;

import android.media.MediaScannerConnection;
import android.os.Environment;

import com.valtatix.tubar.manager.callback.TimelineCallback;
import com.valtatix.tubar.model.FeedItem;

/**
 * Forwards each event to the wrapped listener. onLoadMore and onTop also remove the item from the
 * owner's pending set; onLoadMore announces external storage to the media scanner.
 */
class DownloadCallback implements TimelineCallback {
	private final FeedItem item;
	private final TimelineCallback listener;
	final TaskDispatcher owner;

	DownloadCallback(TaskDispatcher owner, TimelineCallback listener, FeedItem item) {
		this.owner = owner;
		this.listener = listener;
		this.item = item;
	}

	@Override
	public void onLoad() {
		this.listener.onLoad();
	}

	@Override
	public void onReload() {
		this.listener.onReload();
	}

	@Override
	public void onLoadMore() {
		// pendingIds is keyed by picUrl. The entry is removed before the listener runs.
		this.owner.pendingIds.remove(this.item.picUrl);
		this.listener.onLoadMore();
		MediaScannerConnection.scanFile(this.owner.context, new String[] {
								Environment.getExternalStorageDirectory()
								.getAbsolutePath() }, null, null);
	}

	@Override
	public void onTop() {
		// A failed save leaves the pending set too, so the picture can be saved again.
		this.owner.pendingIds.remove(this.item.picUrl);
		this.listener.onTop();
	}

	@Override
	public void onEmpty() {
		this.listener.onEmpty();
	}
}
