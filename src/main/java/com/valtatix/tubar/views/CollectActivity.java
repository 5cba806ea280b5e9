/*
 * Shows a list of albums from the picture repository; start opens it with a FeedItem and a flag
 * passed as intent extras. onCreate reads those extras and sets up a disk image cache, then looks
 * up the list and back button and attaches listeners. The list itself is filled in onResume, so it
 * is rebuilt with a new adapter each time the screen returns. The cache is created under the key
 * OfflineActivity, and onResume and onPause switch it on and off under that same key.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.cache.DiskImageCache;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.model.FeedItem;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity {
    Handler handler;
    ArrayList albums;
    boolean tubaChoose;
    AlbumListAdapter adapter;
    private DiskImageCache imageCache;
    private ListView listView;
    private ImageView backButton;
    FeedItem pictureModel;

    /**
     * Runs before findViews in onCreate; the handler and both extras are set here, and TUBA_CHOOSE
     * falls back to false when the extra is absent.
     */
    private void initCache() {
        this.handler = new Handler();
        this.pictureModel = (FeedItem) this.getIntent().getSerializableExtra("PICTURE_MODEL");
        this.tubaChoose = this.getIntent().getBooleanExtra("TUBA_CHOOSE", false);

        this.imageCache = DiskImageCache
                .create(
                        this.getApplicationContext(),
                        "OfflineActivity",
                        ((TuBarApp) this.getApplication()).getScreenSize());


        //缓存图片
        var options = new ImageConfig();
        options.width = 200;
        options.height = 200;
        options.placeholderRes = 12;
        // Registers a 200 by 200 image config with the cache under the key 1026; loadPictures
        // hands this same cache to the adapter.
        this.imageCache.putOptions(1026, options);
    }

    public static void start(Activity activity, FeedItem pictureModel, boolean tubaChoose) {
        var intent = new Intent(activity, CollectActivity.class);
        intent.putExtra("PICTURE_MODEL", pictureModel);
        intent.putExtra("TUBA_CHOOSE", tubaChoose);
        activity.startActivity(intent);
    }

    private void loadPictures() {
        var repository = ManagerRegistry.getPictureRepository(this.getApplicationContext());
        var userInfo = ManagerRegistry.getShareManager(this.getApplicationContext()).getUserInfo();
        this.albums = repository.getCachedList(userInfo, false, new CollectDataListener(this));
        // getCachedList may return null or an empty list, and either case gets a fresh list. A
        // non-empty result is the same object that is stored here and then changed by the insert
        // below.
        if ( this.albums == null || this.albums.size() == 0) {
            this.albums = new ArrayList();
        }
        // 列表首位插入一个空项
        this.albums.add(0, null);
        this.adapter = new AlbumListAdapter(this, this.imageCache, this.albums);
        this.listView.setAdapter(this.adapter); // 推给list view展示
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_collect);
        this.initCache();
        this.findViews();
        this.setListeners();
    }

    private void findViews() {
        this.listView = (ListView) findViewById(R.id.listView);
        this.backButton = (ImageView) findViewById(R.id.backButton);
    }

    private void setListeners() {
        this.listView.setOnItemClickListener(new CollectItemClickListener(this));
        this.backButton.setOnClickListener(new CollectCloseListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.imageCache != null) {
            this.imageCache.setActive("OfflineActivity", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate relies on findViews having already set listView.
        this.loadPictures();

        if (this.imageCache != null) {
            this.imageCache.setActive("OfflineActivity", true);
        }

    }
}
