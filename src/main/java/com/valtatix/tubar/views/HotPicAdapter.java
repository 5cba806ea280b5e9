/*
 * Feeds a grid of hot pictures in which each cell shows a FeedItem's thumbnail, title and heat
 * count, plus a button that opens the share chooser. Every thumbnail gets one fixed size, computed
 * once from the screen width, and rows are recycled through a HotPicViewHolder in the view tag.
 * Loaded bitmaps come back through HotPicImageCallback, which posts them to this adapter's
 * handler. The two prepare methods end a footer or header refresh on the host PicListActivity.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.cache.DiskImageCache;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.util.DeviceUtil;

import java.util.ArrayList;

public class HotPicAdapter extends BaseAdapter {
	/**
	 * Package-visible; HotPicClickListener uses it for event tracking and the fragment manager.
	 */
	FragmentActivity activity;
	private ArrayList items;
	private DiskImageCache imageLoader;
	private LayoutInflater inflater;
    /**
     * Bound to the constructing thread's looper; HotPicImageCallback posts loaded bitmaps through
     * it.
     */
    Handler handler;
    private Bitmap placeholder;
    private LinearLayout.LayoutParams itemParams;

	public HotPicAdapter(FragmentActivity activity, DiskImageCache imageLoader, ArrayList items) {
        this.activity = activity;
		this.imageLoader = imageLoader;
		this.items = items;
		this.handler = new Handler();
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Half the screen width less 20dp; for example, 1080px at density 3 gives 540 - 60 =
        // 480px.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels / 2
                - 20 * activity.getResources().getDisplayMetrics().density);
        // Integer division, so a width of 480 gives a height of 1920 / 5 = 384.
        int height = width * 4 / 5;
        itemParams = new LinearLayout.LayoutParams(width, height);
        // Always null at this point, so each adapter decodes its placeholder once.
        if (placeholder == null) {
            placeholder = DeviceUtil.decodeSampledBitmap(this.activity, R.drawable.list_item_default);
        }
	}

    private void loadThumb(String link, ImageView imageView) {
        // Without a placeholder or a cache, no load starts and the ImageView keeps what it had.
        if (placeholder != null && imageLoader != null) {
            imageLoader.display(link, imageView, 1025, placeholder, new HotPicImageCallback(this));
        }
    }

    public void setItems(ArrayList items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

    /**
     * A failed load-more: the grid's footer stops loading and shows that no more comes, until the
     * next header refresh. The host must be a PicListActivity.
     */
    public void prepareLoadMore() {
        ((PicListActivity) activity).refreshView.onFooterRefreshComplete(false);
    }

    /**
     * A failed refresh: the grid's header stops refreshing and the old items stay. The host must be
     * a PicListActivity.
     */
    public void prepareRefresh() {
        ((PicListActivity) activity).refreshView.onHeaderRefreshComplete();
    }

	@Override
	public int getCount() {
		// A null list counts as empty.
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; getView reads the list itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HotPicViewHolder holder;
		if (convertView == null) {
			holder = new HotPicViewHolder();
			convertView = inflater.inflate(R.layout.item_pic, null);
			holder.thumb = (ImageView) convertView.findViewById(R.id.hot_pic_thumb);
			holder.title = (TextView) convertView.findViewById(R.id.hot_pic_title);
			holder.hotCount = (TextView) convertView.findViewById(R.id.hot_pic_hotcount);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.hot_pic_delete_button);
            // Set only when a row is inflated, and the same LayoutParams instance is shared by
            // every thumb, so all cells stay one size across recycling.
            holder.thumb.setLayoutParams(itemParams);
			convertView.setTag(holder);
		} else {
			holder = (HotPicViewHolder) convertView.getTag();
		}
		FeedItem pic = (FeedItem) items.get(position);
		// The image link comes from text, the title from userName, and the heat from width; for
		// example, a width of 35 shows 热度:35.
		loadThumb(pic.text, holder.thumb);
		holder.title.setText(pic.userName);
		holder.hotCount.setText("热度:" + pic.width);
		// Rebound on every bind so the button shares this row's current item, not the item a
		// recycled view showed earlier.
		holder.deleteButton.setOnClickListener(new HotPicClickListener(this, pic));
		return convertView;
	}
}
