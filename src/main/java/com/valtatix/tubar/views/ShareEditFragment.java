/*
 * Edit screen for sharing a FeedItem to one platform. newInstance stores the item and the platform
 * in the arguments. onCreate makes a Handler, picks the image cache from the host activity and
 * reads the arguments back, and onCreateView looks up the views. onActivityCreated then sets the
 * title and the preview and binds the back, text-change and submit listeners.
 */
package com.valtatix.tubar.views;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.manager.cache.DiskImageCache;
import com.valtatix.tubar.model.AdSourceType;
import com.valtatix.tubar.model.FeedItem;

public class ShareEditFragment extends BaseFragment {

    private TextView titleText, submitText;
    private ImageView previewImage;
    private ImageView backIcon;
    /**
     * Created in onCreate, so it is bound to the main thread, which runs the fragment's lifecycle.
     */
    Handler handler;
    FeedItem shareInfo;
    EditText contentEdit;
    TextView countText;
    /**
     * Chooses the title in updateView; a value outside the five handled types leaves the layout's
     * own title text.
     */
    AdSourceType platform;
    /**
     * Taken from the host activity rather than created here, and it stays null for any host other
     * than MainActivity, PicListActivity and EnlargeActivity.
     */
    public DiskImageCache imageCache;

    public static ShareEditFragment newInstance(FeedItem info, AdSourceType type) {
        ShareEditFragment fragment = new ShareEditFragment();
        Bundle args = new Bundle();
        args.putSerializable("SHARE_INFO_KEY", info);
        args.putSerializable("SHARE_PLATFORM_KEY", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() == null) {
            return;
        }

        updateView();
        bindListeners();
    }

    private void bindListeners() {
        backIcon.setOnClickListener(new ShareEditBackListener(this));
        contentEdit.addTextChangedListener(new ShareEditTextWatcher(this));
        submitText.setOnClickListener(new ShareEditSubmitListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();

        // Each host keeps its own cache, and from EnlargeActivity the large-image cache is used
        // instead of an image loader.
        if (MainActivity.class.isInstance(getActivity())) {
            imageCache = ((MainActivity)getActivity()).getImageLoader();
        } else if (PicListActivity.class.isInstance(getActivity())) {
            imageCache = ((PicListActivity)getActivity()).getImageLoader();
        } else if (EnlargeActivity.class.isInstance(getActivity())) {
            imageCache = ((EnlargeActivity)getActivity()).getLargeCache();
        }

        // Without arguments, both shareInfo and platform are null, yet updateView reads
        // shareInfo.text, so the fragment must be made through newInstance.
        if (getArguments() != null) {
            shareInfo = (FeedItem) getArguments().getSerializable("SHARE_INFO_KEY");
            platform = (AdSourceType) getArguments().getSerializable("SHARE_PLATFORM_KEY");
        } else {
            shareInfo = null;
            platform = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_share_edit, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void bindViews(View rootView) {
        titleText = (TextView) rootView.findViewById(R.id.top_back_title);
        submitText = (TextView) rootView.findViewById(R.id.top_back_action);

        contentEdit = (EditText) rootView.findViewById(R.id.share_content);
        countText = (TextView) rootView.findViewById(R.id.word_count);

        previewImage = (ImageView) rootView.findViewById(R.id.share_preview_image);

        backIcon = (ImageView) rootView.findViewById(R.id.share_icon);
    }

    /**
     * Runs from onActivityCreated, after bindViews has set titleText and previewImage.
     */
    private void updateView() {
        // update top
        if (platform == AdSourceType.WXFRIENDS) {
            titleText.setText("分享到微信");
        } else if (platform == AdSourceType.QQ_WEIBO) {
            titleText.setText("分享到腾讯微博");
        } else if (platform == AdSourceType.SINA_WEIBO) {
            titleText.setText("分享到新浪微博");
        } else if (platform == AdSourceType.QQ_SHUOSHUO) {
            titleText.setText("分享到QQ空间");
        } else if (platform == AdSourceType.WX) {
            titleText.setText("分享到朋友圈");
        }

        // update content
        Log.e("ad", "imageCache   ==   " + imageCache);
        Log.e("ad", "info   ==   " + shareInfo);

        // Loads shareInfo.text through the cache into previewImage, with an EditImageCallback
        // bound to this fragment; the values 1026 and null are passed as they are.
        imageCache.display(shareInfo.text, previewImage, 1026, null, new EditImageCallback(this));
    }
}
