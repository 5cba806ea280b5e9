/*
 * Lists the SwitchSetting entries under one FeedItem, each row with a shortened writer name, a
 * comment count, a relative time, an avatar and either text or a voice bubble with a play state.
 * setItems swaps the list and sends message 0 so AdapterHandler refreshes on its thread. Avatars
 * load through DiskImageCache and come back through HandlerImageCallback as message 1. The
 * listeners built for each row reach back into the package-private activity, fragment, source and
 * items fields.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.cache.DiskImageCache;
import com.valtatix.tubar.model.AdDetail;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.model.UserInfo;
import com.valtatix.tubar.model.misc.SwitchSetting;
import com.valtatix.tubar.util.DeviceUtil;
import com.valtatix.tubar.util.TimeAgoFormatter;

import java.util.ArrayList;

public class EnlargeAdapter extends BaseAdapter {
	/**
	 * Decoded once in the constructor and passed as the placeholder bitmap to every avatar load.
	 */
	protected Bitmap placeholder;
	private LayoutInflater inflater;
	/**
	 * Supplies resources and the application context for the share manager; ActionClickListener
	 * casts it to EnlargeActivity, so it must be one.
	 */
	BaseActivity activity;
	FeedItem source;
	EnlargeFragment fragment;
	private DiskImageCache imageLoader;
	private AdDetail selected;
	/**
	 * Raw list of SwitchSetting, read by getView and changed in place by ConfirmRemoveListener;
	 * while it is null getCount reports zero rows.
	 */
	ArrayList items;
	/**
	 * Built in a field initializer, so it binds to the looper of the thread that constructs the
	 * adapter.
	 */
	Handler handler = new AdapterHandler(this);

	public EnlargeAdapter(BaseActivity activity, EnlargeFragment fragment, FeedItem source,
			DiskImageCache imageLoader, AdDetail selected) {
		this.activity = activity;
		this.source = source;
		this.fragment = fragment;
		this.imageLoader = imageLoader;
		this.selected = selected;
		this.inflater = LayoutInflater.from(activity);
		this.placeholder = DeviceUtil.decodeSampledBitmap(
				activity.getApplicationContext(), R.drawable.photo_thu_favorite);
	}
	
	// The voice bubble gets wider for longer clips
	public void setItemWidth(RelativeLayout itemLayout, long time) {
		// Width is a share of AppConfig.screenWidth by clip length: up to 10 gets 20%, 11 to 30
		// gets 25%, and anything longer 30%. For example, on a 1080-wide screen a clip of 15 gets
		// (int)(1080*25/100f) = 270.
		int width = 0;
		if(time <= 10) {
			width = (int) (AppConfig.screenWidth * 20/100.0f);
		} else if(time <= 30 && time > 10) {
			width = (int) (AppConfig.screenWidth * 25/100.0f);
		} else {
			width = (int) (AppConfig.screenWidth * 30/100.0f);
		}
		// Height wraps content; the params are LinearLayout ones, which the bubble's parent must
		// accept.
		LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		itemLayout.setLayoutParams(params);
	}

	/**
	 * synchronized covers only the swap; the refresh runs later when AdapterHandler handles
	 * message 0, on the handler's thread.
	 */
	public synchronized void setItems(ArrayList items) {
		this.items = items;
		this.handler.sendEmptyMessage(0);
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Expects position to be below getCount, as the list view guarantees.
		return this.items == null ? null : (SwitchSetting) this.items
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id changes when an earlier row is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PhotoItemViewHolder holder;
		// A new row inflates fragment_adapter and caches its views in a PhotoItemViewHolder kept
		// as the view tag. A recycled convertView reuses that holder, so every view touched below
		// has to be reset on each bind.
		if (convertView == null) {
			holder = new PhotoItemViewHolder(this);
			// With a null parent the layout root's layout attributes are not applied.
			convertView = this.inflater.inflate(R.layout.fragment_adapter, null);
			holder.errorText = (TextView) convertView
					.findViewById(R.id.fragment_error_text);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.fragment_content_text);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.fragment_time_text);
			holder.countText = (TextView) convertView.findViewById(R.id.comment_counts_text);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.fragment_avatar_image);
			holder.avatarImage.setTag("UNCLEAR");
			holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.fragment_voice_layout);
			holder.statusText = (TextView)convertView.findViewById(R.id.item_status_text);
			holder.leftImage = (ImageView)convertView.findViewById(R.id.item_left_image);
			holder.leftImage.setTag("UNCLEAR");
			holder.rightImage = (ImageView)convertView.findViewById(R.id.item_right_image);
			holder.rightImage.setTag("UNCLEAR");
			holder.progressBar = (ProgressBar)convertView.findViewById(R.id.item_progressbar);
			holder.deleteImage = (ImageView) convertView.findViewById(R.id.item_delete_image);
			holder.deleteImage.setTag("UNCLEAR");
			holder.retryImage = (ImageView) convertView.findViewById(R.id.item_retry_image);
			holder.retryImage.setTag("UNCLEAR");
			convertView.setTag(holder);
		} else {
			holder = (PhotoItemViewHolder) convertView.getTag();
		}

		// Reads items directly; it cannot be null here because getCount returns zero then and no
		// row is asked for.
		SwitchSetting item = (SwitchSetting) this.items.get(position);
		// A draft whose upload failed is marked not visible and its row hides.
		convertView.setVisibility(item.visible ? View.VISIBLE : View.GONE);
		// A null writer shows an empty title.
		String context = item.position == null? "" : item.position.screenName;
		// Names longer than six characters are cut to six plus an ellipsis, so "abcdefgh" becomes
		// "abcdef..."; an empty name stays empty.
		if(!TextUtils.isEmpty(context) && context.length() > 6) {
			context = context.substring(0, 6) + "...";
		}
		holder.titleText.setText(context);
		// Empty or null shareText clears the count, so a recycled row does not keep the previous
		// entry's number.
		if (TextUtils.isEmpty(item.shareText)) {
			holder.countText.setText("");
		} else {
			holder.countText.setText(this.activity.getResources().getString(R.string.comment_counts_text)
					+ item.shareText);
		}
		// Stays null when signed out, which sends the row to the else branch below.
		UserInfo userInfo = null;
		if(ManagerRegistry.getShareManager(this.activity.getApplicationContext()).isLoggedIn()) {
			userInfo = ManagerRegistry.getShareManager(
					this.activity.getApplicationContext()).getUserInfo();
		}
		// Entries written by the signed-in user show the other action button
		if(userInfo != null && item.position != null && item.position.screenName != null)
		{
			if(item.position.screenName.equals(userInfo.screenName))
	        {
				holder.deleteImage.setVisibility(View.GONE);
	            holder.retryImage.setVisibility(View.VISIBLE);
	        } else {
	        	holder.deleteImage.setVisibility(View.VISIBLE);
	            holder.retryImage.setVisibility(View.GONE);
	        }
		} else {
			holder.deleteImage.setVisibility(View.VISIBLE);
	        holder.retryImage.setVisibility(View.GONE);
		}
		// Listeners are rebuilt on every bind so they hold this position's item and not the one a
		// recycled row showed before.
		holder.deleteImage.setOnClickListener(new ActionClickListener(this, item));
		holder.retryImage.setOnClickListener(new RemoveClickListener(
				this, item));
		// item.url is handed to TimeAgoFormatter, and the text it returns is shown in errorText.
		holder.errorText.setText(TimeAgoFormatter.getInstance().timeAgo(
				item.url));
		if (item.position != null && !TextUtils.isEmpty(item.position.avatarUrl)) {
			// The 1024 and 1 arguments go to DiskImageCache.display as they stand. The bitmap
			// comes back through HandlerImageCallback and is set on the handler's thread.
			imageLoader.display(item.position.avatarUrl, holder.avatarImage, 1024, this.placeholder,
					new HandlerImageCallback(this), 1);
		} else {
			// No avatar: a recycled row drops the one it showed, as a new row has none.
			holder.avatarImage.setImageDrawable(null);
		}

		// Without a schedule the row is plain text: timeText shows item.logo and the bubble hides.
		// Otherwise the bubble is sized by schedule.duration and labelled with it plus a double
		// quote, so 12 shows 12".
		if(item.schedule == null) {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.itemLayout.setVisibility(View.GONE);
			holder.timeText.setText(item.logo);
		} else {
			holder.timeText.setVisibility(View.GONE);
			holder.itemLayout.setVisibility(View.VISIBLE);
			setItemWidth(holder.itemLayout, item.schedule.duration);
			holder.statusText.setText(item.schedule.duration + "\"");
			// state picks the indicator: 0 shows only rightImage, 4 shows only the progress bar,
			// and 1, 2, 3, 5 and 6 show only leftImage. Any other value leaves the three views as
			// the recycled row had them.
			switch (item.schedule.state) {
			case 0:
				holder.leftImage.setVisibility(View.GONE);
				holder.rightImage.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.GONE);
				break;
			case 1:
				holder.leftImage.setVisibility(View.VISIBLE);
				holder.rightImage.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				break;
			case 2:
				holder.leftImage.setVisibility(View.VISIBLE);
				holder.rightImage.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				break;
			case 3:
				holder.leftImage.setVisibility(View.VISIBLE);
				holder.rightImage.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				break;
			case 4:
				holder.leftImage.setVisibility(View.GONE);
				holder.rightImage.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.VISIBLE);
				break;
			case 5:
				holder.leftImage.setVisibility(View.VISIBLE);
				holder.rightImage.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				break;
			case 6:
				holder.leftImage.setVisibility(View.VISIBLE);
				holder.rightImage.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				break;
			}
			// Only rows with a schedule get a bubble listener; a text row's bubble is hidden, so a
			// listener left from recycling is not reachable.
			holder.itemLayout.setOnClickListener(new ItemActionClickListener(this, item));
		}
		return convertView;
	}
}
