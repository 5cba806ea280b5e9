/*
 * Shows a refreshable grid of pictures, either for an album passed as an AdDetail or for a
 * category id and name. onCreate reads the extras and builds the image cache, binds views, creates
 * an empty adapter and attaches listeners. It then starts a refresh, which is handled by the pull
 * and load-more listeners. A result for request 9000 replaces the adapter's items, and the cache
 * is active from onResume to onPause under the tag "PicListActivity".
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.PullToRefreshView;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.ads.PictureRepository;
import com.valtatix.tubar.manager.cache.DiskImageCache;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.model.AdDetail;

import java.util.ArrayList;

/**
 * 图集列表页面
 *
 */
public class PicListActivity extends BaseActivity {

    private TextView titleView;
    private ImageView homeButton;
    PullToRefreshView refreshView;
    private GridView photoGrid;
    private ImageView backButton;
    private ImageView moreButton;

    HotPicAdapter adapter;
    /**
     * The adapter's item list; onActivityResult replaces this reference with the list from
     * takeItems.
     */
    ArrayList photos;
    AdDetail albumInfo;
    Handler handler;

    /**
     * Set only by the category overload of start; when an album is passed it is null, and
     * albumInfo is null in the other case.
     */
    String categoryId;
    String albumName;
    PictureRepository dataManager;
    private DiskImageCache imageLoader;

    /**
     * Maps a result code to a toast. 0 shows the pull-failed text with an error icon, and 1 shows
     * the no-network text. 2 and 45004 both show the no-search-result text, and any other code
     * shows nothing.
     */
    final void showErrorToast(int errorCode) {
        switch (errorCode) {
            case 0: {
                TuBarApp.getInstance().showToastResWithIcon(R.string.error_pull_data_failed,
                        R.drawable.toast_error_icon);
            }
            break;

            case 1: {
                TuBarApp.getInstance().showToastRes(R.string.error_no_network);
            }
            break;

            case 45004:
            case 2: {
                TuBarApp.getInstance().showToastRes(R.string.error_no_search_result);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Only intent_id_key is set here, so categoryId and albumName read back as null.
     */
    public static void start(Activity activity, AdDetail albumInfo) {
        Intent intent = new Intent(activity, PicListActivity.class);
        intent.putExtra("intent_id_key", albumInfo);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String categoryId, String name) {
        Intent intent = new Intent(activity, PicListActivity.class);
        intent.putExtra("intent_categoryid_key", categoryId);
        intent.putExtra("intent_name_key", name);
        activity.startActivity(intent);
    }

    /**
     * Besides the extras, this creates the handler, the repository and the image cache. It must
     * run before initAdapter, which passes the cache to the adapter.
     */
    private void readIntentExtras() {
        albumInfo = (AdDetail) getIntent().getSerializableExtra("intent_id_key");
        categoryId = getIntent().getStringExtra("intent_categoryid_key");
        albumName = getIntent().getStringExtra("intent_name_key");

        handler = new Handler();
        dataManager = ManagerRegistry.getPictureRepository(getApplicationContext());
        imageLoader = DiskImageCache.create(getApplicationContext(),
                "PicListActivity", ((TuBarApp) getApplication()).getScreenSize());
        // Key 1025 uses half the screen width, with a height of four fifths of that: a 1080 px
        // screen gives 540 by 4 * 540 / 5 = 432. Key 1024 matches the avatar size MoreFragment
        // requests, and key 1026 is 200 by 200.
        ImageConfig config = new ImageConfig();
        config.width = getResources().getDisplayMetrics().widthPixels / 2;
        config.height = 4 * config.width / 5;
        imageLoader.putOptions(1025, config);

        config = new ImageConfig();
        config.width = 100;
        config.height = 100;
        config.cropToFit = true;
        imageLoader.putOptions(1024, config);

        config = new ImageConfig();
        config.width = 200;
        config.height = 200;
        config.placeholderRes = 12;
        imageLoader.putOptions(1026, config);
    }

    /**
     * The title comes from the album headline when an album was passed, and from the name extra
     * otherwise. The grid starts empty and is filled through the shared list.
     */
    private void initAdapter() {
        if (albumInfo != null) {
            titleView.setText(albumInfo.headline);
        } else {
            titleView.setText(albumName);
        }
        photos = new ArrayList();
        adapter = new HotPicAdapter(this, imageLoader, photos);
        photoGrid.setAdapter(adapter);
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.common_title_view);
        homeButton = (ImageView) findViewById(R.id.common_home_button);

        refreshView = (PullToRefreshView) findViewById(R.id.piclist_refresh_view);
        photoGrid = (GridView) findViewById(R.id.photo_grid);
        backButton = (ImageView) findViewById(R.id.common_back_button);
        moreButton = (ImageView) findViewById(R.id.piclist_more_button);
    }

    private void bindListeners() {
        photoGrid.setOnItemClickListener(new PicItemClickListener(this));
        refreshView.setOnRefreshListener(new PicHeaderRefreshListener(this));
        refreshView.setOnLoadMoreListener(new PicFooterRefreshListener(this));
        homeButton.setOnClickListener(new DownloadClickListener(this));
        backButton.setOnClickListener(new FinishPicClickListener(this));
        moreButton.setOnClickListener(new AddMoreFragmentClickListener(this));
    }

    /**
     * Read by MoreFragment when it is hosted here, so it loads the avatar with this activity's
     * options.
     */
    public DiskImageCache getImageLoader() {
        return imageLoader;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9000 replaces the grid items with the list from TuBarApp.takeItems, so paging
        // goes on after its last item. It is skipped while the adapter is not yet set.
        switch (requestCode) {
            case 9000: {
                if (adapter != null) {
                    photos = TuBarApp.getInstance().takeItems();
                    adapter.setItems(photos);
                }
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_piclist);

        readIntentExtras();
        bindViews();
        initAdapter();
        bindListeners();
        // Starts the first load only once the adapter and the refresh listeners exist.
        refreshView.startRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Deactivates the cache under the same tag passed to create; onResume reactivates it.
        if (imageLoader != null) {
            imageLoader.setActive("PicListActivity", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (imageLoader != null) {
            imageLoader.setActive("PicListActivity", true);
        }
    }
}
