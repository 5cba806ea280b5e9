/*
 * Shows one feed item enlarged inside a ListView. The list's header holds the picture, title,
 * heat, publish time, comment counters and description, and its footer holds a banner web view and
 * a comment input. newInstance packs the item, album and class name into arguments that onCreate
 * reads back, and onCreate also takes the shared loader, caches and bitmaps from the host, which
 * every cast here requires to be an EnlargeActivity. onCreateView builds the header and footer.
 * Each onResume re-registers listeners with the host, rebinds the data and may reload the image,
 * while onStop and onDestroyView call release to unregister and drop those listeners.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.common.TubaWebView;

import java.util.ArrayList;

public class EnlargeFragment extends BaseFragment {

  /**
   * Path last picked by loadImage: the original URL for GIFs or when high quality is on, otherwise
   * the compressed one.
   */
  private String mCurrentPath;
  Handler handler = new Handler();
  TubaWebView videoWebView;

  public com.valtatix.tubar.manager.cache.ImageLoader imageLoader;
  public com.valtatix.tubar.manager.cache.DiskImageCache smallCache;
  public com.valtatix.tubar.manager.cache.DiskImageCache largeCache;
  public Bitmap defaultBitmap;
  public Bitmap placeholderBitmap;
  ArrayList commentList;
  private ListView mListView;
  private WebView mWebView;
  private TextView mHeat;
  ImageView headerImage;
  ImageView mPublishIcon;
  private RelativeLayout mImagePanel;
  private View mHeaderView;
  private View mFooterView;
  private TextView mPublishText;
  ImageView mImageView;
  TextView titleText;
  TextView mDescriptionView;
  LinearLayout mCommentPanel;
  TextView footerText;
  ImageView mComment;
  TextView mCommentText;

  EnlargeAdapter mAdapter;

  com.valtatix.tubar.model.FeedItem mPicData;

  boolean flagZ = false;
  /**
   * onResume calls loadImage only when this is true.
   */
  boolean mIsLoaded = false;
  com.valtatix.tubar.model.AdDetail mAlbumInfo;
  private String mClassName;

  private com.valtatix.tubar.manager.callback.PictureCallback mCommentObserver;
  private com.valtatix.tubar.manager.callback.FeedCallback mFeedObserver;

  private com.valtatix.tubar.manager.cache.LoadListener mLoadListener;
  private com.valtatix.tubar.manager.cache.FileCallback mUrlListener;
  private com.valtatix.tubar.manager.cache.DisplayCallback2 mImageProgressListener;
  private PopupWindow popupWindow;

/**
 * Arguments are stored under the same keys onCreate reads back; a null album makes onCreate fall
 * back to the item's own detail.
 */
public static EnlargeFragment newInstance(com.valtatix.tubar.model.FeedItem picData, com.valtatix.tubar.model.AdDetail album,String clsname) {

	EnlargeFragment fragment = new EnlargeFragment();

	Bundle args = new Bundle();
	args.putSerializable("PICTURE_MODEL", picData);
	args.putSerializable("ALBUM_INFO", album);
	args.putString("class_name", clsname);
	fragment.setArguments(args);

	return fragment;
}

/**
 * Copies each AdSource's fields into a new SwitchSetting, keeping list order; the cast means every
 * element must be an AdSource, and an empty list gives an empty result.
 */
ArrayList toCommentItems(ArrayList list) {

	ArrayList comments = new ArrayList();

	for (com.valtatix.tubar.model.AdSource s : (ArrayList<com.valtatix.tubar.model.AdSource>) list) {
      com.valtatix.tubar.model.misc.SwitchSetting comment = new com.valtatix.tubar.model.misc.SwitchSetting();
	  comment.sourceType = s.sourceType;
	  comment.name = s.name;
	  comment.logo = s.logo;
	  comment.position = s.position;
	  comment.priority = s.priority;
	  comment.sourceType = s.sourceType;
	  comment.url = s.url;
	  comment.schedule = s.schedule;
	  comment.shareText = s.shareText;

	  comments.add(comment);
	}
	return comments;
  }

  /**
   * Must run before bindData, which fills the views found here; the header and footer are added to
   * the list before any adapter is set.
   */
  private void initViews(View mView) {
	mListView = (ListView) mView.findViewById(R.id.listview);
	LayoutInflater aInflater = getActivity().getLayoutInflater();
	mHeaderView = aInflater.inflate(R.layout.enlarge_img_header_view, null);
	mFooterView = aInflater.inflate(R.layout.enlarge_img_footer_view, null);
	mWebView = (WebView) mFooterView.findViewById(R.id.enlarge_webview);

	int width = getResources().getDisplayMetrics().widthPixels;

	LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mWebView.getLayoutParams();

	// Gives the footer banner a 320:50 shape; on a 720-pixel-wide screen, 720 * 50 / 320 = 112.5,
	// stored as 112.
	float h = width * 50 / 320.0F;

	lp.height = (int) h;
	mWebView.setLayoutParams(lp);

	headerImage = (ImageView) mHeaderView.findViewById(R.id.ivEnlargeBg);
	mHeat = (TextView) mHeaderView.findViewById(R.id.enlarge_heat);
	mPublishIcon = (ImageView) mHeaderView.findViewById(R.id.enlarge_publish);

	mImagePanel = (RelativeLayout) mHeaderView.findViewById(R.id.image_panel);
	mImageView = (ImageView) mHeaderView.findViewById(R.id.enlarge_image);
	videoWebView = (TubaWebView) mHeaderView.findViewById(R.id.enlarge_video);
	titleText = (TextView) mHeaderView.findViewById(R.id.enlarge_text);

	// Places the title below a 480:336 area; for a screenWidth of 720 the top margin is 720 / 480
	// * 336 = 504.
	int newH = (int) (AppConfig.screenWidth / 480F * 336F);
	setTopMargin(titleText, newH);

	mCommentText = (TextView) mHeaderView.findViewById(R.id.enlarge_comment_count);

	mPublishText = (TextView) mHeaderView.findViewById(R.id.enlarge_publish_text);

	mComment = (ImageView) mHeaderView.findViewById(R.id.enlarge_comment_action);
	mComment.setTag("UNCLEAR");

	mImageView = (ImageView) mHeaderView.findViewById(R.id.enlarge_image);
	titleText = (TextView) mHeaderView.findViewById(R.id.enlarge_text);
	videoWebView = (TubaWebView) mHeaderView.findViewById(R.id.enlarge_video);

	mDescriptionView = (TextView) mHeaderView.findViewById(R.id.enlarge_desc);

	mCommentPanel = (LinearLayout) mFooterView.findViewById(R.id.enlarge_comment_panel);
	footerText = (TextView) mFooterView.findViewById(R.id.enlarge_input_text);


	mListView.addHeaderView(mHeaderView);
	mListView.addFooterView(mFooterView);

	mCommentPanel.setVisibility(View.VISIBLE);


  }

  /**
   * Works only on views whose parent is a RelativeLayout, since the existing params are cast; it
   * also centres the view horizontally.
   */
  private void setTopMargin(View image, int top) {

	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
	params.addRule(RelativeLayout.CENTER_HORIZONTAL);
	params.setMargins(0, top, 0, 0);
	image.setLayoutParams(params);
  }

  /**
   * Sizes the web view to the photo at full screen width and shows the file through a small HTML
   * page rather than decoding the bitmap here.
   */
  void loadImageInWebView(final TubaWebView aBaseWebView, final String aPhotoUri) {
	if (getActivity() == null) {
	  return;
	}

	BitmapFactory.Options options = new BitmapFactory.Options();
	// Reads only the image dimensions, so no pixel memory is allocated.
	options.inJustDecodeBounds = true;
	BitmapFactory.decodeFile(aPhotoUri, options);

	final int width = options.outWidth;
	final int height = options.outHeight;

	int newwidth = AppConfig.screenWidth;
	// Keeps the aspect ratio: a 400x300 photo on a 720-wide screen gets 300 * 720 / 400 = 540.
	int newheight = height * newwidth / width;

	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) aBaseWebView.getLayoutParams();
	params.height = newheight;
	aBaseWebView.setLayoutParams(params);

	int[] size = com.valtatix.tubar.util.DeviceUtil.getScreenSize(getActivity());
	int padding = 30;
	// Zoom percent that fits the photo into the screen width minus 30 pixels: (720 - 30) / 400 *
	// 100 gives 172.
	int initialScale = (int) (((float) (size[0] - padding) / width) * 100);
	aBaseWebView.setInitialScale(initialScale);
	String path = Environment.getExternalStorageDirectory().getPath();
	String htmlDesc = "<html><center><img src=\"" + aPhotoUri.substring(path.length() + 1) + "\"></center></html>";
	aBaseWebView.loadDataWithBaseURL("file:///sdcard/", htmlDesc, "text/html", "UTF-8", "");

  }

  /**
   * Creates the listener objects that loadImage passes to the image loader, so this has to run
   * before loadImage; the controller and viewer are registered with the host keyed by mPicData and
   * removed again in release.
   */
  private void bindListeners() {
	footerText.setOnClickListener(new ActivityCloseClickListener(this));
	mDescriptionView.setOnLongClickListener(new LongClickListener(this));
	if (getActivity() != null)
	  ((EnlargeActivity) getActivity()).putController(mPicData, new WebViewListener(this));

	mCommentObserver = new CommentListener(this);
	if (getActivity() != null)
	  ((EnlargeActivity) getActivity()).putViewer(mPicData, mCommentObserver);

	mFeedObserver = new CommentsResultListener(this);

	mLoadListener = new ProgressListener(this);

	mUrlListener = new UrlLoadListener(this);

	mImageProgressListener = new ImageProgressListener(this);

  }

  /**
   * Items with no author get a plain square image and an adapter but skip comments, image loading,
   * the async load and the banner; other items need an EnlargeActivity host and go through the
   * full binding below.
   */
  private void bindData() {

	if (mPicData.author == null) {
	  mDescriptionView.setVisibility(View.GONE);
	  mFooterView.setVisibility(View.GONE);
	  mComment.setVisibility(View.GONE);
	  mCommentText.setVisibility(View.GONE);
	  setImageSize(mImageView, AppConfig.screenWidth, AppConfig.screenWidth);
	  mImageView.setBackgroundResource(R.drawable.background_square);
	  mAdapter = new EnlargeAdapter((EnlargeActivity) getActivity(), this, mPicData, largeCache,
			  mAlbumInfo);

	  mListView.setAdapter(mAdapter);

	} else {

	if (getActivity() == null || !EnlargeActivity.class.isInstance(getActivity())) {

	  return;
	}
	// Each binding starts with a fresh empty comment list, shared with the adapter and later read
	// by refreshCommentCount.
	commentList = new ArrayList();


	mAdapter = new EnlargeAdapter((EnlargeActivity) getActivity(), this, mPicData, largeCache, mAlbumInfo);
	mListView.setAdapter(mAdapter);

	 (mAdapter).setItems(commentList);

	// Placeholder heat, replaced further down when the item's width field is positive.
	mHeat.setText("热度:" + 1);

	mPublishText.setText(com.valtatix.tubar.util.TimeAgoFormatter.getInstance()
			.timeAgo(mPicData.rawId) + "  发表");
	mCommentText.setText(com.valtatix.tubar.util.DeviceUtil.formatCount(commentList.size()) + "条评论");

	// An empty list hides the comment action, publish icon and count; refreshCommentCount repeats
	// this same check.
	if (commentList.size() == 0) {
	  mCommentText.setText("暂无评论");
	  mComment.setVisibility(View.GONE);
	  mPublishIcon.setVisibility(View.GONE);
	  mCommentText.setVisibility(View.GONE);
	} else {

	  mComment.setVisibility(View.VISIBLE);
	  mCommentText.setVisibility(View.VISIBLE);
	  mPublishIcon.setVisibility(View.VISIBLE);
	}

	if (TextUtils.isEmpty(mPicData.userName)) {

	  mDescriptionView.setVisibility(View.GONE);
	}
	else{
	  mDescriptionView.setText(mPicData.userName);
	}


	// Level 2 items keep their layout size and, below, get no default bitmap while loading.
	if (mPicData.level != 2) {
	  setImageSize(mImageView, AppConfig.screenWidth, AppConfig.screenWidth);
	}

	  String path = mPicData.picUrl;
	String compressedPath = mPicData.fullText;

	String realPath = null;

	// GIFs always use the original URL; other images only when the setting allows it
	if (!TextUtils.isEmpty(path) && (path.endsWith(".gif") || path.endsWith(".GIF"))) {
		realPath = path;
	} else if (com.valtatix.tubar.manager.ManagerRegistry.getAdManager(getActivity().getApplicationContext()).isImageQualityHigh()) {
		realPath = path;
	} else {
		realPath = compressedPath;
	}

	// Nothing is displayed when the chosen URL is empty, for example a non-GIF item with no
	// compressed URL while high quality is off.
	if (!TextUtils.isEmpty(realPath)) {

	  ((EnlargeActivity) getActivity()).thumbCache.displayWithFlag(realPath, mImageView, 501,
					mPicData.level == 2 ? null :  defaultBitmap, new FragmentLoadingCallback(this), new ImageLoadListener(this),true);
	}


		// The width field holds the heat count shown in the label; increaseHeat raises it.
		if (mPicData.width > 0) {
		  mHeat.setText("热度:" + com.valtatix.tubar.util.DeviceUtil.formatCount(mPicData.width));

		}
	// Results arrive at mFeedObserver, created in bindListeners.
	com.valtatix.tubar.manager.ManagerRegistry.getTaskDispatcher(getActivity().getApplicationContext()).loadAsync(mPicData, mFeedObserver);

	  setupWebView();
	}
  }

  /**
   * The banner is configured only when the banner setting is 1; whether it is shown then follows
   * the ad-hidden flag.
   */
  private void setupWebView() {
	int adMode = com.valtatix.tubar.manager.ManagerRegistry.getAdManager(getActivity().getApplicationContext()).getBannerShow();
	boolean adHidden = com.valtatix.tubar.manager.ManagerRegistry.getAdManager(getActivity().getApplicationContext()).isAdHidden();
	Log.e("ad","-----------FIRST_PUBLISH-------------");
	if(adMode == 1){
	  mWebView.setVerticalScrollBarEnabled(false);
	  mWebView.setHorizontalScrollBarEnabled(false);
	  mWebView.setWebViewClient(new AdWebViewClient(this));
	  com.valtatix.tubar.manager.ads.EventReporter.getInstance().trackBannerAdBtn(getActivity().getApplicationContext());
	  mWebView.loadUrl(com.valtatix.tubar.util.DeviceInfo.buildAdUrl(getActivity(), mWebView.getSettings().getUserAgentString()));
	  if (!adHidden) {
		mWebView.setVisibility(View.VISIBLE);
	  }
	  else {
		mWebView.setVisibility(View.GONE);
	  }
	}
	// Runs after the banner setup, so screens wider than 800 pixels hide the banner whatever the
	// settings say.
	if (getResources().getDisplayMetrics().widthPixels>800) {
	  mWebView.setVisibility(View.GONE);
	}
  }

  /**
   * Repeats bindData's URL choice, records a big-picture view under mClassName, then hands display
   * to the loader with the three listeners from bindListeners.
   */
  final void loadImage() {

	if (getActivity() == null) {
	  return;
	}


	String path = mPicData.picUrl;
	String compressedPath = mPicData.fullText;


	if (!TextUtils.isEmpty(path) && (path.endsWith(".gif") || path.endsWith(".GIF"))) {
		  mCurrentPath = path;
	} else if (com.valtatix.tubar.manager.ManagerRegistry.getAdManager(getActivity().getApplicationContext()).isImageQualityHigh()) {
		  mCurrentPath = path;
	} else
		  mCurrentPath = compressedPath;


	// An empty URL, a missing image view or a detached fragment ends the call before any event is
	// reported.
	if (TextUtils.isEmpty(mCurrentPath)) {
	  return;
	}

	if (mImageView == null)
	  return;
	if (getActivity() == null)
	  return;

	com.valtatix.tubar.manager.ads.EventReporter.getInstance().trackViewBigPicture(getActivity().getApplicationContext(), mClassName);
	imageLoader.displayWithOptions(mCurrentPath, mImageView, 500, mLoadListener, mUrlListener, mImageProgressListener);
  }

  /**
   * Adds 1 to the heat, or 2 when it was 0, so 0 becomes 2 and 5 becomes 6, and reports the same
   * delta to the ad manager keyed by the album target and the source id.
   */
  final void increaseHeat() {
	int delta = 1;
	if (mPicData.width == 0) {
	  delta = 2;
	}

	mPicData.width += delta;

	com.valtatix.tubar.manager.ManagerRegistry.getAdManager(getActivity().getApplicationContext()).putAdCount(mAlbumInfo.target.value, mPicData.sourceRef.sourceId,
			delta);

	// The count is still stored and reported, but the label is refreshed only when the item has
	// neither geoInfo nor detailBlock.
	if (mPicData.geoInfo != null || mPicData.detailBlock != null) {
	  return;
	}

	mHeat.setText("热度:" + com.valtatix.tubar.util.DeviceUtil.formatCount(mPicData.width));
  }


  /**
   * Shows a full-screen popup with copy, report and delete actions centred over the list;
   * dismissPopupMenu closes it.
   */
  final void showPopupMenu() {

	if (getActivity() == null) {
	  return;
	}
	View view = getActivity().getLayoutInflater().inflate(R.layout.popwindow, null);


	TextView copy = (TextView) view.findViewById(R.id.copy_text);
	LinearLayout report = (LinearLayout) view.findViewById(R.id.report_button);
	LinearLayout delete = (LinearLayout) view.findViewById(R.id.delete_button);

	copy.setOnClickListener(new CopyClickListener(this));
	delete.setOnClickListener(new NoOpClickListener(this));
	report.setOnClickListener(new DismissClickListener(this));

	 popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

	popupWindow.setFocusable(true);
	// A background drawable is needed for the outside-touch setting to dismiss the popup on older
	// platform versions.
	popupWindow.setBackgroundDrawable(new BitmapDrawable());
	popupWindow.setOutsideTouchable(true);
	popupWindow.showAtLocation(mListView, Gravity.CENTER, 0, 0);
  }

  /**
   * Does nothing if no popup was ever created or it is already closed.
   */
  final void dismissPopupMenu() {
	if (popupWindow == null) {
	  return;
	}

	if (popupWindow.isShowing()) {
	  popupWindow.dismiss();
	}
  }

  /**
   * Called from both onStop and onDestroyView, so it can run twice; on a second pass the listener
   * fields are already null and their checks are skipped.
   */
  public void release() {


	if (mImageView != null) {
	  com.valtatix.tubar.util.DeviceUtil.recycleView(mImageView);
	  imageLoader.cancelDisplay(mImageView);
	}

	// Undoes the host registrations made in bindListeners, which onResume repeats.
	if (mPicData != null) {
	  ((EnlargeActivity) getActivity()).removeController(mPicData);
	  ((EnlargeActivity) getActivity()).removeViewer(mPicData);
	}

	if (mCommentObserver != null) {

	  mCommentObserver = null;
	}


	if (mUrlListener != null) {

	  mUrlListener = null;
	}

	if (mLoadListener != null) {

	  mLoadListener = null;
	}

	if (mImageProgressListener != null) {

	  mImageProgressListener = null;
	}


  }




  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Without arguments the item and album stay null.
	if (getArguments() != null) {
	  Bundle aBundle = getArguments();
	  mPicData = (com.valtatix.tubar.model.FeedItem) aBundle.getSerializable("PICTURE_MODEL");
	  mAlbumInfo = (com.valtatix.tubar.model.AdDetail) aBundle.getSerializable("ALBUM_INFO");
	  mClassName = aBundle.getString("class_name");
	  if (mAlbumInfo == null) {
		mAlbumInfo = mPicData.detail;
	  }
	} else {
	  mPicData = null;
	  mAlbumInfo = null;
	}

	// These shared objects come from the host, so the fragment must already be attached to an
	// EnlargeActivity here.
	imageLoader = ((EnlargeActivity) getActivity()).thumbCache;
	largeCache = ((EnlargeActivity) getActivity()).largeCache;
	smallCache = ((EnlargeActivity) getActivity()).smallCache;
	defaultBitmap = ((EnlargeActivity) getActivity()).defaultBitmap;
	placeholderBitmap = ((EnlargeActivity) getActivity()).placeholderBitmap;


  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View view = inflater.inflate(R.layout.enlarge_fragment, container, false);
	initViews(view);
	return view;
  }

  @Override
  public void onDestroyView() {
	// Releases listeners first, then detaches the video web view from its panel before cleaning it
	// up.
	release();
	if (videoWebView != null) {
	  mImagePanel.removeView(videoWebView);
	  videoWebView.cleanUp();
	  videoWebView = null;
	}
	super.onDestroyView();

  }

  @Override
  public void onHiddenChanged(boolean hidden) {
	super.onHiddenChanged(hidden);

  }

  @Override
  public void onResume() {
	super.onResume();
	// Listeners and data are rebuilt on every resume because onStop released them, and loadImage
	// relies on the listeners just created.
	bindListeners();
	bindData();
	if (mIsLoaded) {
	  loadImage();
	}

	if (mAdapter != null)
	  mAdapter.notifyDataSetChanged();

  }

  @Override
  public void onStart() {

	super.onStart();
  }

  @Override
  public void onStop() {
	super.onStop();
	release();
  }

  /**
   * Width is the screen width minus 20 and height scales by aHeight/aWidth minus 20, so a square
   * on a 720 screen gets 700x700; FIT_XY stretches the picture to exactly that box.
   */
  public void setImageSize(ImageView aView, int aWidth, int aHeight) {
	RelativeLayout.LayoutParams aParams = new RelativeLayout.LayoutParams(AppConfig.screenWidth - 20, AppConfig.screenWidth
			* aHeight / aWidth - 20);
	aView.setLayoutParams(aParams);
	aParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	aView.setScaleType(ImageView.ScaleType.FIT_XY);
  }

  /**
   * Recounts from commentList. bindData's authored branch must have created the list first.
   */
  public void refreshCommentCount(com.valtatix.tubar.model.misc.SwitchSetting aComment) {
	mCommentText.setText(com.valtatix.tubar.util.DeviceUtil.formatCount(commentList.size()) + "条评论");

	if (commentList.size() == 0) {
	  mCommentText.setText("暂无评论");
	  mComment.setVisibility(View.GONE);
	  mPublishIcon.setVisibility(View.GONE);
	  mCommentText.setVisibility(View.GONE);
	} else {
	  mComment.setVisibility(View.VISIBLE);
	  mCommentText.setVisibility(View.VISIBLE);
	  mPublishIcon.setVisibility(View.VISIBLE);
	}

  }

  /**
   * Same as setImageSize with a 14-pixel inset: a 400x300 ratio on a 720 screen gives 706 by 720 *
   * 300 / 400 - 14 = 526.
   */
  public void setImageSizeWithMargin(ImageView aView, int aWidth, int aHeight) {
	RelativeLayout.LayoutParams aParams = new RelativeLayout.LayoutParams(AppConfig.screenWidth - 14, AppConfig.screenWidth
			* aHeight / aWidth - 14);
	aView.setLayoutParams(aParams);
	aParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	aView.setScaleType(ImageView.ScaleType.FIT_XY);
  }


}
