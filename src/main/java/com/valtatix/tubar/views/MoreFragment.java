/*
 * Shows the "more" panel: the signed-in user's nickname and avatar or a login hint, a logout
 * button and six menu rows. The work is split across the fragment lifecycle. onCreate takes the
 * image cache from the host activity and fetches the share and ad managers, and onCreateView
 * inflates the layout and binds the views and dialogs. onActivityCreated then attaches listeners,
 * and onResume refreshes the user section each time the fragment comes back. The avatar is loaded
 * through the host's cache with key 1024, so that cache must already hold options under that key.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.ads.AdManager;
import com.valtatix.tubar.manager.ads.ShareManager;
import com.valtatix.tubar.manager.cache.DiskImageCache;
import com.valtatix.tubar.model.UserInfo;
import com.valtatix.tubar.util.DeviceUtil;

/**
 * “更多”页面view
 *
 */
public class MoreFragment extends BaseFragment {

    /**
     * Takes no arguments; all state is set up in the lifecycle methods.
     */
    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    /**
     * Borrowed from the host activity in onCreate rather than created here; it stays null when the
     * host is none of the three checked types.
     */
    public DiskImageCache imageLoader;
    private LinearLayout headerLayout;

    private ImageView settingsButton;

    ScrollView scrollView;
    ImageView avatarView;
    TextView loginHint;
    TextView nicknameView;
    Button logoutButton;
    private LinearLayout menuItem1;
    private LinearLayout menuItem2;
    private LinearLayout menuItem3;
    private LinearLayout menuItem4;
    private LinearLayout menuItem5;
    private LinearLayout menuItem6;

    private Bitmap placeholderBitmap;
    /**
     * Source of the current user's info, read again on every onResume.
     */
    ShareManager userManager;
    AdManager settingsManager;
    ClearCacheDialog clearCacheDialog;
    MessageDialog progressDialog;
    Handler handler;

    UpdateDialog updateDialog;

    /**
     * Read in bindViews; when true, the last two menu rows are hidden.
     */
    private boolean isLoggedIn;

    /**
     * Called from onCreateView, so it runs again whenever the view is recreated, and each run
     * builds fresh dialogs.
     */
    private void bindViews(View root) {
        headerLayout = (LinearLayout) root.findViewById(R.id.more_header_container);

        scrollView = (ScrollView) root.findViewById(R.id.more_scrollview);
        avatarView = (ImageView) root.findViewById(R.id.more_avatar_image);
        loginHint = (TextView) root.findViewById(R.id.more_login_hint);
        nicknameView = (TextView) root.findViewById(R.id.more_nickname_view);
        logoutButton = (Button) root.findViewById(R.id.more_logout_button);

        menuItem1 = (LinearLayout) root.findViewById(R.id.more_menu_item1);
        menuItem2 = (LinearLayout) root.findViewById(R.id.more_menu_item2);
        menuItem3 = (LinearLayout) root.findViewById(R.id.more_menu_item3);
        menuItem4 = (LinearLayout) root.findViewById(R.id.more_menu_item4);

        menuItem5 = (LinearLayout) root.findViewById(R.id.more_menu_item5);
        menuItem6 = (LinearLayout) root.findViewById(R.id.more_menu_item6);

        settingsButton = (ImageView) root.findViewById(R.id.common_home_button);

        // Read here rather than in onCreate, so rows 5 and 6 follow the login state each time the
        // view is created.
        isLoggedIn = ManagerRegistry.getAdManager(getActivity().getApplicationContext()).isLoggedIn();
        if (isLoggedIn) {
            menuItem5.setVisibility(View.GONE);
            menuItem6.setVisibility(View.GONE);
        }

        clearCacheDialog = new ClearCacheDialog(getActivity(), new CacheClearConfirmCallback(this));
        progressDialog = new MessageDialog(getActivity(), R.string.message_dialog_text);

        updateDialog = new UpdateDialog(getActivity(), R.style.LoadingDialogTheme);
        updateDialog.setListener(new UpdateDownloadCallback(this));
    }

    private void initViews() {
    }

    /**
     * Relies on the views from bindViews, which onCreateView has already run by the time
     * onActivityCreated calls this. A global-layout listener is called on every layout pass of the
     * scroll view's tree, not only the first.
     */
    private void bindListeners() {
        ViewTreeObserver observer = scrollView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new LayoutHeightListener(this));

        headerLayout.setOnClickListener(new MoreCloseListener(this));

        settingsButton.setOnClickListener(new MoreBackListener(this));
        scrollView.setOnClickListener(new EmptyClickListener(this));
        avatarView.setOnClickListener(new MoreAvatarClickListener(this));
        loginHint.setOnClickListener(new LoginRequiredClickListener(this));
        nicknameView.setOnClickListener(new MoreCollectClickListener(this));
        logoutButton.setOnClickListener(new MoreResetClickListener(this));
        menuItem1.setOnClickListener(new MoreShowDialogClickListener(this));
        menuItem2.setOnClickListener(new CheckUpdateListener(this));
        menuItem3.setOnClickListener(new FeedbackClickListener(this));
        menuItem4.setOnClickListener(new AboutClickListener(this));
        menuItem5.setOnClickListener(new TuBarWebClickListener(this));
        menuItem6.setOnClickListener(new AlarmWebClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns early when the fragment is no longer attached, leaving no listeners set.
        if (getActivity() == null) {
            return;
        }

        initViews();
        bindListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();
        placeholderBitmap = DeviceUtil.decodeSampledBitmap(getActivity(), R.drawable.avatar_loading_placeholder);
        if (getActivity() == null) {
            return;
        }

        // Each supported host exposes its cache through its own getter, EnlargeActivity's being
        // getLargeCache. Each cast runs only after isInstance has confirmed the type.
        if (MainActivity.class.isInstance(getActivity())) {
            imageLoader = ((MainActivity) getActivity()).getImageLoader();
        } else if (PicListActivity.class.isInstance(getActivity())) {
            imageLoader = ((PicListActivity) getActivity()).getImageLoader();
        } else if (EnlargeActivity.class.isInstance(getActivity())) {
            imageLoader = ((EnlargeActivity) getActivity()).getLargeCache();
        }

        userManager = ManagerRegistry.getShareManager(getActivity().getApplicationContext());
        settingsManager = ManagerRegistry.getAdManager(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because onCreateView must return the root for the framework
        // to add.
        View root = inflater.inflate(R.layout.fragment_more, container, false);

        bindViews(root);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout done elsewhere shows when the user returns.
        UserInfo userInfo = userManager.getUserInfo();
        if (userInfo == null) {
            loginHint.setVisibility(View.VISIBLE);
            nicknameView.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
            // The avatar is set back to the placeholder drawable so a previous user's picture does
            // not stay after logout.
            avatarView.setImageResource(R.drawable.avatar_loading_placeholder);
        } else {
            loginHint.setVisibility(View.GONE);
            nicknameView.setVisibility(View.VISIBLE);
            nicknameView.setText(userInfo.screenName);
            logoutButton.setVisibility(View.VISIBLE);
            // 有用户信息时加载用户头像
            imageLoader.display(userInfo.avatarUrl, avatarView, 1024, placeholderBitmap, new MoreImageCallback(this));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
