/*
 * Lists saved offline picture sets in a grid, or an empty-state view when there are none. onCreate
 * sets up the image cache first, then binds views, then loads the list, so the adapter receives a
 * ready cache and bound views. The cache is active from onResume to onPause under the tag
 * "OfflineActivity".
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.cache.DiskImageCache;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.database.CacheManager;

import java.util.ArrayList;

/**
 * 离线图集页面
 *
 */
public class OfflineActivity extends BaseActivity {

    private GridView photoGrid;
    private ImageView backButton;
    private LinearLayout emptyView;


    private HotPicAdapter adapter;
    /**
     * The list returned by CacheManager.getOfflinePics; it may be null.
     */
    ArrayList offlineAlbums;
    private DiskImageCache imageLoader;

    /**
     * Key 905 sizes grid thumbnails at half the screen width with a height of four fifths of that:
     * a 720 px screen gives 360 by 4 * 360 / 5 = 288. Key 803 is a 100 by 100 cropped size.
     */
    private void initImageLoader() {
        imageLoader = DiskImageCache.create(getApplicationContext(),
                "OfflineActivity", ((TuBarApp) getApplication()).getScreenSize());
        ImageConfig config = new ImageConfig();
        config.width = getResources().getDisplayMetrics().widthPixels / 2;
        config.height = 4 * config.width / 5;
        imageLoader.putOptions(905, config);

        config = new ImageConfig();
        config.width = 100;
        config.height = 100;
        config.cropToFit = true;
        imageLoader.putOptions(803, config);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, OfflineActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A null list and an empty list both lead to the empty view. Only a non-empty list creates an
     * adapter, so in the empty case the grid has none.
     */
    private void loadOfflineData() {
        offlineAlbums = CacheManager.init(getApplicationContext()).getOfflinePics();
        if (offlineAlbums != null && offlineAlbums.size() > 0) {
            photoGrid.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter = new HotPicAdapter(this, imageLoader,
                    offlineAlbums);
            photoGrid.setAdapter(adapter);
        } else {
            photoGrid.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {
        photoGrid = (GridView) findViewById(R.id.photo_grid);
        backButton = (ImageView) findViewById(R.id.common_back_button);
        emptyView = (LinearLayout) findViewById(R.id.offline_empty_view);
    }

    private void bindListeners() {
        photoGrid.setOnItemClickListener(new OfflineItemClickListener(this));
        backButton.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offline);

        // initImageLoader and bindViews must come before loadOfflineData, which passes the cache
        // to the adapter and toggles the bound views.
        initImageLoader();
        bindViews();
        loadOfflineData();
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (imageLoader != null) {
            imageLoader.setActive("OfflineActivity", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (imageLoader != null) {
            imageLoader.setActive("OfflineActivity", true);
        }
    }
}
