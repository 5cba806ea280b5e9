/*
 * Shows a swipeable pager of photos for either a category or an album, starting from a list taken
 * from the application object and fetching more from the picture repository as the user reaches
 * the end. onCreate runs initCaches, initViews, initData and bindListeners in that order; initData
 * needs the views already bound, and unless the screen was opened with isEasyMode it appends a
 * placeholder item as the last page, and landing on that page triggers loadMorePhotos. Viewer and
 * controller callbacks are registered per photo through putViewer and putController and are driven
 * by the current index. Leaving with back hands the loaded photos back to the application in
 * saveData, and onDestroy uploads and clears the ad records kept by the ad manager.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.DiskImageCache;
import com.valtatix.tubar.manager.cache.ImageLoader;
import com.valtatix.tubar.manager.callback.ControlCallback;
import com.valtatix.tubar.manager.callback.PictureCallback;
import com.valtatix.tubar.manager.callback.StateCallback;
import com.valtatix.tubar.model.AdDetail;
import com.valtatix.tubar.model.AdSource;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.model.misc.SwitchSetting;
import com.valtatix.tubar.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EnlargeActivity extends BaseActivity {
	/**
	 * Opens the pager for a category, passing its id and name for the title and repository
	 * queries; isEasyMode arrives in initData as fromMessage, which stops the placeholder page
	 * being appended. The photos themselves are not in the intent: initData takes them from the
	 * application with takeItems.
	 */
	public static void startForCategory(Activity parentActivity, int index, String categoryId, String name, boolean isEasyMode){
		Intent intent = new Intent(parentActivity, EnlargeActivity.class);
		intent.putExtra(INDEX_TAG, index);
		intent.putExtra("intent_categoryid_key", categoryId);
		intent.putExtra("intent_name_key", name);
		intent.putExtra(ISFROMMESSAGE_TAG, isEasyMode);
		parentActivity.startActivityForResult(intent, REQUEST_CODE);
	}
	
	/**
	 * Album variant: the AdDetail goes in as a serializable extra, and its presence in initData
	 * selects the album branch of loadMorePhotos and the album headline as the title.
	 */
	public static void startForAlbum(Activity parentActivity, int index, AdDetail album, boolean isEasyMode){
		Intent intent = new Intent(parentActivity, EnlargeActivity.class);
		intent.putExtra(INDEX_TAG, index);
		intent.putExtra(ALBUMINFO_TAG, album);
		intent.putExtra(ISFROMMESSAGE_TAG, isEasyMode);
		parentActivity.startActivityForResult(intent, REQUEST_CODE);
	}
	
	/**
	 * Not assigned anywhere in this class, but onPageSelected stops paging once it is true.
	 */
	boolean isEnd = false;
	/**
	 * Set by handleLoadResult once the end-of-data codes have removed the placeholder page.
	 */
	boolean isDeleted = false;
	private String categoryId;
	private static final String ISFROMMESSAGE_TAG = "ISFROMMESSAGE_TAG";
	private static final String INDEX_TAG = "INDEX_TAG";
	private static final String ALBUMINFO_TAG = "ALBUMINFO_TAG";
	Handler handler = new Handler();
	boolean fromMessage = false;
	// While set, swiping past the first or last page shows no hint (PagerChangeListener).
	boolean scrollLocked = false;
	
	EnlargePagerAdapter pagerAdapter;
	/**
	 * Holds FeedItem objects in page order; after saveData it is null until the activity is
	 * recreated.
	 */
	ArrayList photos;
	/**
	 * Paging anchor: the item before the last one when initData runs, passed to the repository as
	 * the point to continue after.
	 */
	FeedItem previousPhoto;
	/**
	 * Cleared on every page change in onPageSelected.
	 */
	ArrayList pendingPhotos;
	
	private Button sendButton;
	EditText commentInput;
	private ImageView coverImage;
	LinearLayout replyLayout;
	private TextView replyText;
	private RelativeLayout inputPanel;
	private ImageView closeButton;
	/**
	 * Reply target chosen in showReply.
	 */
	AdSource replyTarget;
	private LinearLayout commentBar;
	private TextView titleView;
	ViewPager viewPager;
	RelativeLayout commentPanel;
	RelativeLayout loadingPanel;
	String categoryName;
	public Bitmap defaultBitmap;
	public Bitmap placeholderBitmap;
	public ImageLoader photoCache;
	public ImageLoader thumbCache;
	public DiskImageCache largeCache;
	public DiskImageCache smallCache;
	boolean isPaused = false;
	
	private FeedItem currentPhoto;
	private ImageView backButton;
	private ImageView shareButton;
	private ImageView favoriteButton;
	private ImageView downloadButton;
	private ImageView reportButton;
	private ImageView moreButton;
	private int columnWidth;
	private int columnHeight;
	/**
	 * Keyed by FeedItem; the first PictureCallback registered for an item is kept and later ones
	 * are ignored.
	 */
	private HashMap viewers;
	/**
	 * Keyed by StateCallback, first registration wins, like viewers.
	 */
	private HashMap viewerInfos;
	/**
	 * Keyed by FeedItem; showPhotoDetail does nothing until this map has been created by
	 * putController.
	 */
	private HashMap controllers;
	AdDetail album;
	FeedItem placeholderPhoto;
	boolean isLoading = false;
	int pageCount = 0;
	int currentIndex = 0;
	private static final int REQUEST_CODE = 9000;
	
	private static final int GET_LIST_CALLBACK = 500;
	private static final int GET_DATA_CALLBACK = 950;
	
	/**
	 * Returns null both when no info was ever registered and when this key has no entry.
	 */
	public SwitchSetting getViewerInfo(StateCallback key) {
	    if(viewerInfos != null) {
	        return (SwitchSetting)viewerInfos.get(key);
	    }
	    else {
	        return null;
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.enlarge_layout);
		initCaches();
		initViews();
		initData();
		bindListeners();
	}
	
	/**
	 * Column size is a third of the screen width with a 7:5 height ratio, e.g. a 1080-wide screen
	 * gives 360 by 504. Each loader gets size options under integer keys and is marked active
	 * under the "EnlargeActivity" tag.
	 */
	private void initCaches(){
		int[] screenSize = DeviceUtil.getScreenSize(getApplicationContext());
		int width = screenSize[0] / 3;
      columnWidth = width;
      columnHeight = width * 7 / 5;
	  ImageConfig config = new ImageConfig();
	  config.width = screenSize[0];
	  config.height = screenSize[1]; 
      photoCache = ImageLoader.create(getApplicationContext(), "EnlargeActivity", ((TuBarApp)getApplication()).getScreenSize());
       photoCache.putOptions(500, config);
       photoCache.setActive("EnlargeActivity", true);

      
      thumbCache = ImageLoader.create(getApplicationContext(), "EnlargeActivity", ((TuBarApp)getApplication()).getScreenSize());
      ImageConfig config2 = new ImageConfig();
      config2.width = screenSize[0];
      config2.height = screenSize[1];
      // Two thumbnail sizes: full screen under GET_LIST_CALLBACK (500) and one under 501 with both
      // sides taken from the screen width, e.g. 1080 / 7 = 154 wide by 1080 / 5 = 216 high.
      thumbCache.putOptions(GET_LIST_CALLBACK, config2);
      ImageConfig config3 = new ImageConfig();
      config3.width = screenSize[0] / 7;
      config3.height = screenSize[0] / 5;
      thumbCache.putOptions(GET_LIST_CALLBACK + 1, config3);
      // Decoded only while still null, so a bitmap already present is reused.
      if(defaultBitmap == null) {
          defaultBitmap = DeviceUtil.decodeSampledBitmap(getApplicationContext(), R.drawable.default_mm_thumb);
      }
      thumbCache.setActive("EnlargeActivity", true);
      
      largeCache = DiskImageCache.create(getApplicationContext(), "EnlargeActivity", ((TuBarApp)getApplication()).getScreenSize());
      ImageConfig config4 = new ImageConfig();
      config4.width = 100;
      config4.height = 100;
      config4.cropToFit = true;
      // 100 by 100 with cropping under key 1024, and 200 by 200 with a placeholder resource under
      // 1026.
      largeCache.putOptions(1024, config4);
      ImageConfig config5 = new ImageConfig();
      config5.width = 200;
      config5.height = 200;
      config5.placeholderRes = 12;
      largeCache.putOptions(1026, config5);
      if(placeholderBitmap == null) {
          placeholderBitmap = DeviceUtil.decodeSampledBitmap(getApplicationContext(), R.drawable.placeholder_image);
      }
      largeCache.setActive("EnlargeActivity", true);
      
      smallCache = DiskImageCache.create(getApplicationContext(), "EnlargeActivity", ((TuBarApp)getApplication()).getScreenSize());
      ImageConfig config6 = new ImageConfig();
      config6.width = 100;
      config6.height = 100;
      config6.placeholderRes = 12;
      smallCache.putOptions(GET_DATA_CALLBACK, config6);
      smallCache.setActive("EnlargeActivity", true);
	}
	
	private void initViews(){
		titleView = (TextView)findViewById(R.id.title_view);
		backButton = (ImageView)findViewById(R.id.back_button);
		viewPager = (ViewPager)findViewById(R.id.view_pager);
		reportButton = (ImageView)findViewById(R.id.report_button);
		downloadButton = (ImageView)findViewById(R.id.enlarge_download_button);
		favoriteButton = (ImageView)findViewById(R.id.favorite_button);
		shareButton = (ImageView)findViewById(R.id.share_button);
		moreButton = (ImageView)findViewById(R.id.enlarge_more_button);
		loadingPanel = (RelativeLayout)findViewById(R.id.loading_panel);
		coverImage = (ImageView)findViewById(R.id.coverImage);
		sendButton = (Button)findViewById(R.id.send_button);
		commentBar = (LinearLayout)findViewById(R.id.comment_bar);
		commentInput = (EditText)findViewById(R.id.comment_input);
		commentPanel = (RelativeLayout)findViewById(R.id.comment_panel);
		replyLayout = (LinearLayout)findViewById(R.id.reply_layout);
		replyText = (TextView)findViewById(R.id.reply_text);
		closeButton = (ImageView)findViewById(R.id.clear_reply_button);
		inputPanel = (RelativeLayout)findViewById(R.id.input_panel);
		
		// The cover is a square as wide as the screen, and FIT_XY stretches any image to fill it.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AppConfig.screenWidth, AppConfig.screenWidth);
        coverImage.setLayoutParams(lp);
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);  
	}
	
	/**
	 * Resets the list state, then reads the intent; titleView must already be bound because the
	 * title is set here.
	 */
	private void initData(){
		placeholderPhoto = new FeedItem();
		photos = new ArrayList();
		previousPhoto = null;
		currentIndex = 0;
		pendingPhotos = new ArrayList();
		Intent i = getIntent();
       if(i != null)
       {
           fromMessage = i.getBooleanExtra(ISFROMMESSAGE_TAG, false);
           album = (AdDetail)i.getSerializableExtra(ALBUMINFO_TAG);
           categoryId = getIntent().getStringExtra("intent_categoryid_key");
           categoryName = getIntent().getStringExtra("intent_name_key");
           currentIndex = i.getIntExtra(INDEX_TAG, 0);
           if(album != null){
        	   titleView.setText(album.headline);
           }
           else{
        	   titleView.setText(categoryName);
           }
           
           // The application returns the list to show; a null result is replaced with an empty
           // list, which sends the code to the loading branch below.
           photos = ((TuBarApp)getApplication()).takeItems();
           
           if(photos == null){
           	photos = new ArrayList();
           }
           
           if(photos != null && photos.size() != 0){
           	loadingPanel.setVisibility(View.GONE);
           	viewPager.setVisibility(View.VISIBLE);
           	// The placeholder becomes the last page; reaching it in onPageSelected starts the next
           	// fetch.
           	if(!fromMessage){
           		photos.add(placeholderPhoto);
           	}
           	// With the placeholder appended, size - 2 is the last real photo: 5 photos become 6
           	// items and previousPhoto is the one at index 4. Without it, the anchor is the
           	// second-to-last real photo.
           	if(photos != null && photos.size() >= 2){
           		previousPhoto = (FeedItem)photos.get(photos.size() - 2);
           	}
           	pagerAdapter = new EnlargePagerAdapter(this, getSupportFragmentManager());
           	viewPager.setAdapter(pagerAdapter);
           	pagerAdapter.notifyDataSetChanged();
           	// The start index is applied only when it is not -1 and fits the adapter's count; the
           	// delayed refresh runs 300 ms later.
           	if(currentIndex != -1 && currentIndex < viewPager.getAdapter().getCount()){
           		viewPager.setCurrentItem(currentIndex);
           		handler.postDelayed(new EnlargeRefreshRunnable(this), 300);
           	}
           }
           else{
        	   // With nothing to show, the adapter is still attached but the pager is hidden
        	   // behind the loading panel until the first fetch returns.
        	   pagerAdapter = new EnlargePagerAdapter(this, getSupportFragmentManager());
        	   viewPager.setAdapter(pagerAdapter);
        	   pagerAdapter.notifyDataSetChanged();
        	   viewPager.setVisibility(View.GONE);
        	   loadingPanel.setVisibility(View.VISIBLE);
        	   loadMorePhotos();
           }
       }
	}
	
	/**
	 * Each listener is handed this activity and acts on it through its fields and methods.
	 */
	private void bindListeners(){
		backButton.setOnClickListener(new CloseClickListener(this));
		moreButton.setOnClickListener(new MoreClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		favoriteButton.setOnClickListener(new CollectClickListener(this));
		downloadButton.setOnClickListener(new SaveClickListener(this));
		reportButton.setOnClickListener(new ReturnClickListener(this));
		viewPager.setOnPageChangeListener(new PagerChangeListener(this));
		commentPanel.setOnClickListener(new EnlargeHideInputClickListener(this));
		sendButton.setOnClickListener(new EnlargeCommentClickListener(this));
		commentInput.addTextChangedListener(new TextWatcherAdapter(this));
		commentBar.setOnClickListener(new EnlargeEmptyClickListener(this));
		closeButton.setOnClickListener(new EnlargeClearReplyClickListener(this));
	}
	
	private void loadMorePhotos(){
		if(album == null){
			// Category pages are requested 20 at a time after previousPhoto (the first page while
			// there is none); album pages 18 at a time.
			ManagerRegistry.getPictureRepository(getApplicationContext()).searchPictures(categoryId, "", previousPhoto == null ? null : previousPhoto.sourceRef.sourceId, 20, DeviceUtil.getScreenResolution(this), new PostsLoadListener(this));
		}
		else{
			// Albums are fetched 18 at a time after previousPhoto.
			ManagerRegistry.getPictureRepository(getApplicationContext()).fetchPictureList(new CommentsLoadListener(this), album, null, previousPhoto, 18);
		}
	}
	
	/**
	 * Strips the placeholder, then passes copies of every photo whose extraInfo is null to the
	 * application, so items that carry extraInfo are left out of the list that is handed back.
	 */
	final void saveData(){
		Log.e("ad", "-------saveData-----------");
		if(photos != null){
			if(photos.contains(placeholderPhoto)){
				photos.remove(placeholderPhoto);
			}
			
			ArrayList arrayList = new ArrayList();
			for(Iterator iterator = photos.iterator(); iterator.hasNext(); ){
				FeedItem feedItem = (FeedItem)iterator.next();
				if(feedItem.extraInfo == null){
					FeedItem copy = new FeedItem();
					FeedItem.copyInto(feedItem, copy);
					arrayList.add(copy);
				}
			}
			
			((TuBarApp)getApplication()).setItems(arrayList);
		}
		// Nulls the list once it has been handed over; loadPhotoAt checks for null before using
		// it.
		photos = null;
	}
	
	public void removeController(FeedItem feedItem){
		if(controllers != null && controllers.containsKey(feedItem)){
			controllers.remove(feedItem);
		}
	}
	
	public void removeViewer(FeedItem feedItem){
		if(viewers != null && viewers.containsKey(feedItem)){
			viewers.remove(feedItem);
		}
	}
	
	/**
	 * Sends the setting to the viewer registered for the photo at currentIndex; it needs viewers
	 * to have been created by putViewer and currentIndex to lie within photos. dispatchRefresh
	 * below does the same with onPictureRemoved.
	 */
	void dispatchLoadResult(SwitchSetting switchSetting){
		FeedItem feedItem = (FeedItem)photos.get(currentIndex);
		PictureCallback pictureCallback = (PictureCallback)viewers.get(feedItem);
		if(pictureCallback != null){
			pictureCallback.onPictureAdded(switchSetting);
		}
	}
	
	void dispatchRefresh(SwitchSetting switchSetting){
		FeedItem feedItem = (FeedItem)photos.get(currentIndex);
		PictureCallback pictureCallback = (PictureCallback)viewers.get(feedItem);
		if(pictureCallback != null){
			pictureCallback.onPictureRemoved(switchSetting);
		}
	}
	
	public DiskImageCache getLargeCache(){
		return largeCache;
	}
	
	/**
	 * Indexes at or past the list size are ignored. The last index, which is the placeholder while
	 * it is present, is handled 300 ms later by ApplyPostRunnable; any other page is shown at
	 * once.
	 */
	void loadPhotoAt(int index){
		if(photos != null && index < photos.size()){
			FeedItem feedItem = (FeedItem)photos.get(index);
			if(index == photos.size() - 1){
				handler.postDelayed(new ApplyPostRunnable(this, feedItem), 300);	
			}
			else{
				showPhotoDetail(feedItem);
			}
		}
	}
	
	/**
	 * Paging starts only on the last page, outside easy mode, before the end flag is set and while
	 * the placeholder is still listed, e.g. 20 photos plus the placeholder trigger a fetch when
	 * index 20 is selected.
	 */
	void onPageSelected(int index){
		if(!fromMessage && index == photos.size() -1 && !isEnd && photos.contains(placeholderPhoto)){
			TuBarApp.getInstance().showToastRes(R.string.toast_feed_loading_more);
			loadMorePhotos();
		}
		currentIndex = index;
		loadPhotoAt(index);
		pendingPhotos.clear();
	}
	
	// Shows a toast for the given result code; some codes also drop the loading placeholder page.
	void handleLoadResult(int code){
		// Codes 2 and 45004 both show the finished toast, remove the placeholder and refresh the
		// adapter so the final page disappears and onPageSelected no longer fetches; the other
		// listed codes only show a toast and unknown codes do nothing.
		switch(code){
			case 0:
				TuBarApp.getInstance().showToastRes(R.string.network_error);
				break;
			case 1:
				TuBarApp.getInstance().showToastRes(R.string.no_data);
				break;
			case 2:
				TuBarApp.getInstance().showToastRes(R.string.finished_data);
				if(photos.contains(placeholderPhoto)){
					photos.remove(placeholderPhoto);
				}
				isDeleted = true;
				pagerAdapter.notifyDataSetChanged();
				break;
			case 45001:
				TuBarApp.getInstance().showToastRes(R.string.account_closed);
				break;
			case 45004:
				TuBarApp.getInstance().showToastRes(R.string.finished_data);
				if(photos != null && photos.contains(placeholderPhoto)){
					photos.remove(placeholderPhoto);
				}
				isDeleted = true;
				pagerAdapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}
	
	/**
	 * Stops the controller of the previously shown photo when it differs from the new one, then
	 * starts the new one's controller; currentPhoto is only updated once the controllers map
	 * exists.
	 */
	void showPhotoDetail(FeedItem feedItem){
		if(controllers != null){
			if(currentPhoto != null && currentPhoto != feedItem){
				ControlCallback controlCallback1 = (ControlCallback)controllers.get(currentPhoto);
				if(controlCallback1 != null){
					controlCallback1.onStop();
				}
			}
			
			ControlCallback controlCallback = (ControlCallback)controllers.get(feedItem);
			if(controlCallback != null){
				controlCallback.onStart();
			}
			currentPhoto = feedItem;
		}
	}
	
	@Override
	public void onBackPressed(){
		// Only when no fragment is on the back stack does back leave the activity, so the photos
		// are saved just in that case.
		if(getSupportFragmentManager().getBackStackEntryCount() < 1){
			saveData();
		}
		super.onBackPressed();
	}
	
	public void putViewer(FeedItem feedItem, PictureCallback pictureCallback){
		if(viewers == null){
			viewers = new HashMap();
		}
		// An existing entry is never replaced; call removeViewer first to register a different
		// callback for the same item.
		if(!viewers.containsKey(feedItem)){
			viewers.put(feedItem,  pictureCallback);
		}
	}
	
	public void showReply(AdSource adSource){
		// A null source is ignored, leaving any earlier reply target in place.
		if(adSource != null){
			replyTarget = adSource;
			commentPanel.setVisibility(View.VISIBLE);
			replyLayout.setVisibility(View.VISIBLE);
			replyText.setText("回复: " + adSource.position.screenName);
		}
	}
	
	public void putViewerInfo(StateCallback key, SwitchSetting value) {
	    if(viewerInfos == null) 
	        viewerInfos = new HashMap();
	    if(!viewerInfos.containsKey(key)) {
	        viewerInfos.put(key, value);
	    }
	}
	
	public void showInputBar(){
		// Without a login the login dialog is shown instead of the comment bar.
		if(!ManagerRegistry.getShareManager(getApplicationContext()).isLoggedIn()){
			LoginDialog.launch(this);
		}
		else{
			commentPanel.setVisibility(View.VISIBLE);
			commentBar.setVisibility(View.VISIBLE);
			// The keyboard is forced up only while the input panel is already visible.
			if(inputPanel.getVisibility() == View.VISIBLE){
				commentInput.requestFocus();
				commentInput.setFocusable(true);
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		        imm.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);//强制显示键盘
			}
		}
	}
	
	public void putController(FeedItem feedItem, ControlCallback controlCallback){
		if(controllers == null){
			controllers = new HashMap();
		}
		if(!controllers.containsKey(feedItem)){
			controllers.put(feedItem, controlCallback);
		}
	}
	
	@Override
	protected void onDestroy(){
	    // Each entry of each of the three ad maps is uploaded on its own as a JSON object keyed by
	    // the entry's key, e.g. key "a" mapped to {x=1} is sent as {"a":{"x":1}} under the type
	    // "browse"; banner entries go as "play" and splash entries as "vplay".
	    HashMap browseMap = ManagerRegistry.getAdManager(getApplicationContext()).getAdImpressions();
	    if(browseMap != null && browseMap.size()>0) 
	    {
	        Set impSet = browseMap.keySet(); // 关键是靠这句获取key
	        for (Object key : impSet) 
	        {
	            HashMap map = (HashMap) browseMap.get(key); 
	            JSONObject json = new JSONObject(map);  
	    	    JSONObject jo = new JSONObject();  
	    	    try {
	    	        jo.put(key.toString(), json);
	    	    } catch (JSONException e) {
	    	        e.printStackTrace();
	    	    }
	    	    ManagerRegistry.getAdManager(getApplicationContext()).uploadAsync("browse", jo.toString());
	        }  
	    } 
	    
	    HashMap playMap = ManagerRegistry.getAdManager(getApplicationContext()).getBannerCache();
        if(playMap != null && playMap.size()>0) 
        {
            Set impSet = playMap.keySet(); // 关键是靠这句获取key
            for (Object key : impSet) 
            {
                HashMap map = (HashMap) playMap.get(key); 
                JSONObject json = new JSONObject(map);  
                JSONObject jo = new JSONObject();  
                try {
                    jo.put(key.toString(), json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ManagerRegistry.getAdManager(getApplicationContext()).uploadAsync("play", jo.toString());
            }  
        } 
        
        HashMap vplayMap = ManagerRegistry.getAdManager(getApplicationContext()).getSplashCache();
        if(vplayMap != null && vplayMap.size()>0) 
        {
            Set impSet = vplayMap.keySet(); // 关键是靠这句获取key
            for (Object key : impSet) 
            {
                HashMap map = (HashMap) vplayMap.get(key); 
                JSONObject json = new JSONObject(map);  
                JSONObject jo = new JSONObject();  
                try {
                    jo.put(key.toString(), json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ManagerRegistry.getAdManager(getApplicationContext()).uploadAsync("vplay", jo.toString());
            }  
        } 
	    
        // All three maps are cleared after their uploads have been queued, so their entries are
        // not sent again by a later instance.
        ManagerRegistry.getAdManager(getApplicationContext()).clearAdImpressions();
        ManagerRegistry.getAdManager(getApplicationContext()).clearSplashCache();
        ManagerRegistry.getAdManager(getApplicationContext()).clearBannerCache();
	    
		// Only photoCache is deactivated here; onStop and onResume toggle the other three loaders
		// and never this one.
		if(photoCache != null){
			photoCache.setActive("EnlargeActivity", false);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle out){
		
	}
	
	@Override
	protected void onPause(){
		super.onPause();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Reactivates the three loaders that onStop switched off.
		if(thumbCache != null){
			thumbCache.setActive("EnlargeActivity", true);
		}
		if(largeCache != null){
			largeCache.setActive("EnlargeActivity", true);
		}
		 if(smallCache != null) {
	            smallCache.setActive("EnlargeActivity", true);
	        }
		 isPaused = false;
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		isPaused = false;
	}
	
	@Override
	protected void onStop(){
		// Marks the screen as paused before the loaders are deactivated.
		isPaused = true;
		if(thumbCache != null){
			thumbCache.setActive("EnlargeActivity", false);
		}
		if(largeCache != null){
			largeCache.setActive("EnlargeActivity", false);
		}
		if(smallCache != null) {
            smallCache.setActive("EnlargeActivity", false);
        }
		super.onStop();
	}
}
