/*
 * Builds the home screen: a banner pager sized from the screen width, a row of category icons and
 * an update dialog. onCreate runs initData, bindViews, requestData and bindListeners in that
 * order. initData creates the handler and the image cache and registers the cache's size options
 * before any banner is displayed. Banners arrive later through showBanners, which inflates one
 * view per topic, hands the views to the pager and posts message 1 to the handler after three
 * seconds. The cache is switched on and off under the tag "MainActivity" in onResume and onStop,
 * and leaving the activity with the back key takes two presses when no fragment is stacked.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.DotIndicator;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.cache.DiskImageCache;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.model.TopicsInfo;
import com.valtatix.tubar.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用主入口界面
 *
 */
public class MainActivity extends BaseActivity {

    /**
     * One inflated banner view per topic, rebuilt each time showBanners gets a non-empty list; it
     * stays null until the first such list arrives.
     */
    private ArrayList<View> bannerViews;
    /**
     * Created in initData under the tag "MainActivity" and handed to hosted fragments through
     * getImageLoader.
     */
    private DiskImageCache imageLoader;
    private ImagePageApdater bannerAdapter;
    ViewPager bannerPager;
    DotIndicator pageIndicator;

    private FrameLayout bannerContainer;
    private LinearLayout categoryContainer;
    private ImageView homeButton;
    private ImageView categoryIcon1;
    private ImageView categoryIcon2;
    private ImageView categoryIcon3;
    private ImageView categoryIcon4;
    private ImageView categoryIcon5;
    private ImageView categoryIcon6;
    private ImageView categoryIcon7;

    /**
     * Decoded once in initData and passed to every display call as the image shown while loading.
     */
    private Bitmap placeholderBitmap;
    Handler handler;
    private boolean isLoggedIn;

    /**
     * Zero means no pending back press; otherwise it holds the time of the first press in
     * milliseconds, and a further press while it is non-zero leaves.
     */
    long lastBackPressTime = 0;
    int currentPage = 0;
    UpdateDialog updateDialog;

    /**
     * Launches the home screen with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Inflates one banner page for a topic. The image view is tagged with the cover URL before
     * display is called. display uses the size options registered under key 923 in initData.
     * Clicks on the image go to a MainBannerClickListener holding that topic.
     */
    private View createBannerView(TopicsInfo topic) {
        View bannerView = LayoutInflater.from(this).inflate(R.layout.main_banner_item, null);
        ImageView imageView = (ImageView) bannerView
                .findViewById(R.id.main_banner_image);
        imageView.setTag(topic.coverPicUrl);
        imageView.setOnClickListener(new MainBannerClickListener(this, topic));
        imageLoader.display(topic.coverPicUrl, imageView, 923, placeholderBitmap, new MainImageCallback(this));
        return bannerView;
    }


    /**
     * With at least one topic, this builds every page, shows the pager and the dot indicator with
     * one dot per topic, and posts message 1 after 3000 ms. With an empty list both views become
     * invisible and nothing is posted. The touch and page-change listeners are set in either case,
     * the latter holding the same list. data must not be null, since size() is read at once.
     */
    void showBanners(List<TopicsInfo> data) {
        bannerPager.setOnTouchListener(new MainTouchListener(this));
        if (data.size() > 0) {
            bannerViews = new ArrayList<View>();
            for (int i = 0; i < data.size(); i++) {
                bannerViews.add(createBannerView(data.get(i)));
            }

            bannerPager.setVisibility(View.VISIBLE);
            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.setCount(data.size());
            bannerAdapter = new ImagePageApdater(bannerViews);
            bannerPager.setAdapter(bannerAdapter);
            handler.sendEmptyMessageDelayed(1, 3000);
        } else {
            bannerPager.setVisibility(View.INVISIBLE);
            pageIndicator.setVisibility(View.INVISIBLE);
        }

        bannerPager.setOnPageChangeListener(new MainPageChangeListener(this, data));
    }

    /**
     * The handler and cache made here are used later by showBanners and onBackPressed, so this
     * runs first in onCreate.
     */
    private void initData() {
        handler = new MainHandler(this);
        placeholderBitmap = DeviceUtil.decodeSampledBitmap(this, R.drawable.cat_placeholder);
        imageLoader = DiskImageCache.create(getApplicationContext(),
                "MainActivity", TuBarApp.getInstance().getScreenSize());
        ImageConfig config = new ImageConfig();
        // Key 923 gets the full screen width and the same height factor as the banner views in
        // bindViews: on a 720 px wide screen, 720 * 0.39166668 truncates to 282 px.
        config.width = getResources().getDisplayMetrics().widthPixels;
        config.height = (int) (config.width * 0.39166668F);
        imageLoader.putOptions(923, config);

        // Key 1024, 100 by 100 and cropped, is the size MoreFragment asks for when it loads the
        // avatar through this cache.
        config = new ImageConfig();
        config.width = 100;
        config.height = 100;
        config.cropToFit = true;
        imageLoader.putOptions(1024, config);

        com.umeng.update.c.b(false);
        com.umeng.update.c.a(new MainUpdateListener(this));
        com.umeng.update.c.a(false);
        com.umeng.update.c.a(this);
        isLoggedIn = ManagerRegistry.getAdManager(getApplicationContext()).isLoggedIn();
    }

    private void bindViews() {
        homeButton = (ImageView) findViewById(R.id.common_home_button);

        bannerContainer = (FrameLayout) findViewById(R.id.main_banner_container);
        bannerPager = (ViewPager) findViewById(R.id.main_banner_pager);
        pageIndicator = (DotIndicator) findViewById(R.id.main_page_indicator);

        categoryIcon1 = (ImageView) findViewById(R.id.main_hotalbum_button);
        categoryIcon2 = (ImageView) findViewById(R.id.main_random_button);
        categoryIcon3 = (ImageView) findViewById(R.id.main_categogy_button);
        categoryIcon4 = (ImageView) findViewById(R.id.main_topic_button);
        categoryIcon5 = (ImageView) findViewById(R.id.main_offline_button);
        categoryIcon6 = (ImageView) findViewById(R.id.main_userlove_button);
        categoryIcon7 = (ImageView) findViewById(R.id.main_favorite_button);
        categoryContainer = (LinearLayout) findViewById(R.id.more_category_icon_container);

        int width = getResources().getDisplayMetrics().widthPixels;
        float density = getResources().getDisplayMetrics().density;

        // The container and the pager get the same computed height, so the pager fills its frame
        // at the size the banner images are decoded for.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerContainer.getLayoutParams();
        params.height = (int) (width * 0.39166668F);
        bannerContainer.setLayoutParams(params);

        FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) bannerPager.getLayoutParams();
        bannerParams.height = (int) (width * 0.39166668F);
        bannerPager.setLayoutParams(bannerParams);

        // One LayoutParams object is taken from the first icon and set on six icons. Its height is
        // half the width left after 30 dp: on a 1080 px screen with density 3, (1080 - 90) / 2 =
        // 495 px. It also carries a 10 dp right margin. categoryIcon7 keeps its layout size.
        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) categoryIcon1.getLayoutParams();
        iconParams.height = (int) ((width - 30.f * density) / 2);
        iconParams.rightMargin = (int) (10 * density);
        categoryIcon3.setLayoutParams(iconParams);
        categoryIcon4.setLayoutParams(iconParams);
        categoryIcon5.setLayoutParams(iconParams);
        categoryIcon1.setLayoutParams(iconParams);
        categoryIcon2.setLayoutParams(iconParams);
        categoryIcon6.setLayoutParams(iconParams);

        updateDialog = new UpdateDialog(this, R.style.LoadingDialogTheme);
        updateDialog.setListener(new MainUpdateShowListener(this));
    }

    /**
     * Asks the app manager for 8 items, passing empty strings as the first two arguments; the
     * results come back through MainDataCallback.
     */
    private void requestData() {
        ManagerRegistry.getAppManager(getApplicationContext()).loadAds("", "", 8, new MainDataCallback(this));
    }

    /**
     * Runs after bindViews, because every view used here is assigned there.
     */
    private void bindListeners() {
        homeButton.setOnClickListener(new MainMoreClickListener(this));
        categoryIcon1.setOnClickListener(new MainTagOneClickListener(this));
        categoryIcon2.setOnClickListener(new MainTagTwoClickListener(this));
        categoryIcon3.setOnClickListener(new MainTagThreeClickListener(this));
        categoryIcon4.setOnClickListener(new MainTagFourClickListener(this));
        categoryIcon5.setOnClickListener(new MainOfflineClickListener(this));
        categoryIcon6.setOnClickListener(new MainTagFiveClickListener(this));
        categoryIcon7.setOnClickListener(new MainTagSixClickListener(this));
    }

    /**
     * Lets fragments hosted here, such as MoreFragment, reuse this cache and the options
     * registered on it.
     */
    public DiskImageCache getImageLoader() {
        return imageLoader;
    }

    @Override
    public void onBackPressed() {
        // With no fragment on the back stack, the first press only records the time, shows the
        // press-again toast and schedules the reset, and a second press while the time is still
        // set leaves. With fragments stacked, the press takes the default path at once.
        if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
            if (lastBackPressTime == 0) {
                lastBackPressTime = System.currentTimeMillis();
                TuBarApp.getInstance().showToastTextWithIcon("再按一次退出", R.drawable.toast_icon);
                // MainResetTimeRunnable runs after 5 s on the same handler.
                handler.postDelayed(new MainResetTimeRunnable(this), 5000);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks up its views.
        setContentView(R.layout.activity_main);

        initData();
        bindViews();
        requestData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending message 1 from showBanners so the handler does not deliver it after
        // the activity is destroyed.
        handler.removeMessages(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reactivates the cache under the tag it was created with; onStop deactivates it again.
        if (imageLoader != null) {
            imageLoader.setActive("MainActivity", true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (imageLoader != null) {
            imageLoader.setActive("MainActivity", false);
        }
    }

}
