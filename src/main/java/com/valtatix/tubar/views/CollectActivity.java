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

    private void initCache() {
        CollectActivity tgt = this;
        tgt.handler = new Handler();
        var _picturemodel = tgt.getIntent().getSerializableExtra("PICTURE_MODEL");
        tgt.pictureModel = (FeedItem) _picturemodel;
        var _tubachoose = tgt.getIntent().getBooleanExtra("TUBA_CHOOSE", false);
        tgt.tubaChoose = _tubachoose;

        tgt.imageCache = DiskImageCache
                .create(
                        tgt.getApplicationContext(),
                        "OfflineActivity",
                        ((TuBarApp) tgt.getApplication()).getScreenSize());


        //缓存图片
        var _opt = new ImageConfig();
        _opt.width = 200;
        _opt.height = 200;
        _opt.placeholderRes = 12;
        tgt.imageCache.putOptions(1026, _opt);
    }

    public static void start(Activity activity, FeedItem pictureModel, boolean b) {
        // The extra keys must match the ones initCache reads.
        var _intent = new Intent(activity, CollectActivity.class);
        _intent.putExtra("PICTURE_MODEL", pictureModel);
        _intent.putExtra("TUBA_CHOOSE", b);
        activity.startActivity(_intent);
    }

    private void loadPictures() {
        var _manager = ManagerRegistry.getPictureRepository(this.getApplicationContext());
        var _userInfo = ManagerRegistry.getShareManager(this.getApplicationContext()).getUserInfo();
        var _collect = _manager.getCachedList(_userInfo, false, new CollectDataListener(this));
        this.albums = _collect;
        // getCachedList may return null or an empty list, and either case gets a fresh list. A
        // non-empty result is the same object that is stored here and then changed by the insert
        // below.
        if ( this.albums == null || this.albums.size() == 0) {
            this.albums = new ArrayList();
        }
        // 列表首位插入一个空项
        this.albums.add(0, null);
        var _list = this.albums;
        var _adapter = new AlbumListAdapter(this, this.imageCache, _list);
        this.adapter = _adapter;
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
            // The name must match the one passed to DiskImageCache.create in initCache.
            this.imageCache.setActive("OfflineActivity", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the list and adapter are rebuilt each time the screen
        // returns. It relies on findViews in onCreate having set listView.
        this.loadPictures();

        if (this.imageCache != null) {
            this.imageCache.setActive("OfflineActivity", true);
        }

    }
}
