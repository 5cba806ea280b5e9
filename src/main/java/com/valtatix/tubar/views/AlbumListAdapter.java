/*
 * Feeds the collect screen's album list. Position 0 always shows a fixed create row, and every
 * later position shows one AdDetail with its thumbnail, headline, picture count and a delete icon.
 * Rows are recycled through a ViewHolder kept in each view's tag. Thumbnails load through the
 * DiskImageCache with one shared placeholder bitmap. setItems swaps the whole list and redraws,
 * and the slot at index 0 is never read as an album.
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
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.cache.DiskImageCache;
import com.valtatix.tubar.model.AdDetail;
import com.valtatix.tubar.util.DeviceUtil;

import java.util.ArrayList;

public class AlbumListAdapter extends BaseAdapter {
    /**
     * Package-visible so AlbumDeleteClickListener can build its confirm dialog on this activity.
     */
    FragmentActivity context;
    private DiskImageCache imageLoader;
    /**
     * Raw list of AdDetail whose index 0 belongs to the create row, so CollectDataUpdateRunnable
     * inserts a null there.
     */
    ArrayList items;
    private LayoutInflater inflater;
    /**
     * Bound to the looper of the thread that builds the adapter.
     */
    Handler handler;
    private Bitmap placeholder;

    public AlbumListAdapter(FragmentActivity context, DiskImageCache imageLoader, ArrayList items) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.items = items;
        this.handler = new Handler();
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The field is always null at this point, so each adapter decodes its own placeholder
        // once.
        if (placeholder == null) {
            placeholder = DeviceUtil.decodeSampledBitmap(this.context, R.drawable.list_item_default);
        }
    }

    private void loadThumb(String link, ImageView imageView) {
        // If the placeholder failed to decode or no cache was given, no load starts and the
        // ImageView is left as it was.
        if (placeholder != null && imageLoader != null) {
            imageLoader.display(link, imageView, 1026, placeholder,
                    new ImageLoadCallback(this));
        }
    }

    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be shown before any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int index) {
        // Returns null for every position, so click handling reads the list directly, as
        // CollectItemClickListener does with the activity's albums.
        return null;
    }

    @Override
    public long getItemId(int index) {
        return 0L;
    }

    @Override
    public View getView(int viewIndex, View convertView, ViewGroup v) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_tuba, null);
            viewHolder.photo = (ImageView) convertView.findViewById(R.id.album_photo);
            viewHolder.label = (TextView) convertView.findViewById(R.id.album_label);
            viewHolder.detail = (TextView) convertView.findViewById(R.id.album_detail);
            viewHolder.thumb = (ImageView) convertView.findViewById(R.id.album_thumb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Read for every row, including row 0, where the slot holds the null placeholder; only the
        // else branch dereferences it.
        AdDetail album = (AdDetail) items.get(viewIndex);
        // Both branches set detail visibility, the thumb image and its click, so a recycled row
        // never keeps the other kind's state.
        if (viewIndex == 0) {
            viewHolder.photo.setImageResource(R.drawable.creat_icon);
            viewHolder.label.setText("创建图吧");
            viewHolder.detail.setVisibility(View.GONE);
            viewHolder.thumb.setImageResource(R.drawable.collect_next);
            // As in a new row, a tap on the thumb goes to the row (create), not to a delete.
            viewHolder.thumb.setOnClickListener(null);
            viewHolder.thumb.setClickable(false);
        } else {
            // The image link comes from body and the count text from layout.
            loadThumb(album.body, viewHolder.photo);
            viewHolder.label.setText(album.headline);
            viewHolder.detail.setVisibility(View.VISIBLE);
            // For example, a layout value of 12 shows 共12张.
            viewHolder.detail.setText("共" + album.layout + "张");
            viewHolder.thumb.setImageResource(R.drawable.collect_delete);
            // A new listener on each bind ties the icon to this row's current album, so a recycled
            // row never acts on the album it showed before.
            viewHolder.thumb.setOnClickListener(new AlbumDeleteClickListener(this, album));
        }
        return convertView;
    }
}
