/*
 * Lets the user pick a gallery photo or take one with the camera. For callers that used start, the
 * image then goes to the system crop action, and the cropped extras are returned with result code
 * 9001. onActivityResult separates camera (0), gallery (1) and crop (1000) results. isForResult,
 * the static tubaName and the camera file path are written to the saved state and restored in
 * onCreate after the intent is read, so they survive recreation.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GetPhotoActivity extends BaseActivity {
  /**
   * Static, so it is shared by all instances; it is also saved and restored with the instance
   * state.
   */
  public static String tubaName;

  /**
   * True only when started through start; it decides whether a picked or taken photo goes on to
   * cropping.
   */
  private boolean isForResult = false;
  private TextView mPhotoBtn;
  private TextView mTakePhotoBtn;
  private TextView mTopCancel;
  private TextView mActivityTitle;
  /**
   * File the camera is asked to write into; request 0 reads it, and it survives recreation through
   * the saved state.
   */
  String currentPhotoPath;

  private GetPhotoFileFactory fileManager = null;

  private void readIntent() {
	Intent intent = getIntent();
	if (intent != null) {
	  isForResult = intent.getBooleanExtra("IS_FOR_RESULT", false);
	  tubaName = intent.getStringExtra("TUBA_NAME");
	}
  }

  public static void start(Activity context, int aRequestCode) {
	Intent intent = new Intent(context, GetPhotoActivity.class);
	intent.putExtra("IS_FOR_RESULT", true);
	context.startActivityForResult(intent, aRequestCode);
  }

  private void findViews() {
	mPhotoBtn = (TextView) findViewById(R.id.get_photo_btn);
	mTakePhotoBtn = (TextView) findViewById(R.id.get_take_photo_btn);
	mTopCancel = (TextView) findViewById(R.id.top_cancel);
	mActivityTitle = (TextView) findViewById(R.id.top_title);

	if (isForResult) {
	  mActivityTitle.setText(R.string.update_avatar);
	}
  }

  private void initFileManager() {
	fileManager = new ExternalDcimFileFactory(this);
  }

  private void bindListeners() {
	mPhotoBtn.setOnClickListener(new GetPhotoTakePhotoClickListener(this));
	mTakePhotoBtn.setOnClickListener(new GetPhotoCameraClickListener(this));
	mTopCancel.setOnClickListener(new GetPhotoCloseClickListener(this));
  }

  private void init() {

  }

  /**
   * Null when external storage is not mounted or the folder can neither be created nor found;
   * mkdirs returns false for an existing folder, hence the exists check.
   */
  private File getCameraDir() {
	File dir = null;

	if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
	  dir = fileManager.createFile("CameraSample");
	  if (dir != null && !dir.mkdirs()) {
		if (!dir.exists()) {
		  return null;
		}
	  }
	}

	return dir;
  }

  /**
   * File.createTempFile adds random digits after the prefix, giving names like
   * IMG_<date>_<time>_<digits>.jpg; a null directory from getCameraDir puts the file in the
   * default temporary directory.
   */
  final File createImageFile() throws IOException {

	String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	String imageFileName = "IMG_" + timeStamp + "_";

	File image = File.createTempFile(imageFileName, /* prefix */
			".jpg", /* suffix */
			getCameraDir() /* directory */
	);

	return image;
  }


  /**
   * Null when the query gives no cursor, no row or no DATA column.
   */
  public String getPathFromUri(Uri uri) {

	Cursor cursor = getContentResolver().query(uri, null, null, null, null);
	if (cursor == null) {
	  return null;
	}
	int column = cursor.getColumnIndex(android.provider.MediaStore.Images.Media.DATA);
	String realPath = column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
	cursor.close();
	return realPath;
  }


  /**
   * Request code 1000 routes the crop result to the last branch of onActivityResult; failures to
   * start it, such as no crop handler, are only printed.
   */
  protected void cropImage(String aPath) {
	try {

	  Intent intent = buildCropIntent(Uri.fromFile(new File(aPath)));
	  startActivityForResult(intent, 1000);
	} catch (Exception e1) {
	  e1.printStackTrace();
	}

  }

  public Intent buildCropIntent(Uri uri) {
	Intent intent = new Intent("com.android.camera.action.CROP");
	intent.setDataAndType(uri, "image/*");
	intent.putExtra("crop", "true");
	// aspectX aspectY 是宽高的比例
	intent.putExtra("aspectX", 1);
	intent.putExtra("aspectY", 1);
	// outputX outputY 是裁剪图片宽高
	intent.putExtra("outputX", 150);
	intent.putExtra("outputY", 150);
	// The crop result's extras are what the 1000 branch forwards to the caller.
	intent.putExtra("return-data", true);
	return intent;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

	// Request 0 is the camera: an empty or missing file means nothing was captured, so the screen
	// closes.
	if (requestCode == 0) {
	  if (!TextUtils.isEmpty(currentPhotoPath)) {
		File file = new File(currentPhotoPath);
		if (file == null || file.length() <= 0) {
		  finish();
		} else {
		  if (isForResult) {
			cropImage(currentPhotoPath);
		  }
		}
	  } else {
		finish();
	  }
	} else if (requestCode == 1 && data != null) {
		// Request 1 is a gallery pick. Known sdcard prefixes are replaced by the storage path by
		// cutting off their length (12, 8 or 15 characters), so /sdcard/DCIM/a.jpg becomes the
		// storage path plus /DCIM/a.jpg, and other URIs are looked up through the content
		// resolver.
		Uri fullPhotoUri = data.getData();

		String aPath = fullPhotoUri.getPath();
		String realPath = null;
		if (aPath.startsWith("/mnt/sdcard/")) {

		  realPath = StorageUtils.getStoragePath() + File.separator + aPath.substring(12);

		} else if (aPath.startsWith("/sdcard/")) {

		  realPath = StorageUtils.getStoragePath() + File.separator + aPath.substring(8);

		} else if (aPath.startsWith("file:///sdcard/")) {

		  realPath = StorageUtils.getStoragePath() + File.separator + aPath.substring(15);
		} else {
		  realPath = getPathFromUri(fullPhotoUri);
		}
		if (isForResult) {
		  cropImage(realPath);
		}

	} else if (resultCode == RESULT_OK && requestCode == 1000 || resultCode == 9001) {

	  // Because && binds before ||, this branch runs for a successful crop on request 1000 or for
	  // any request returning 9001; the extras are passed back to the caller under 9001.
	  Bundle extras = data.getExtras();

	  Intent intent = new Intent();
	  intent.putExtras(extras);

	  setResult(9001, intent);

	  finish();

	}

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.get_photo_activity);
	// Intent extras are read first, and any saved state then overrides them after a recreation.
	readIntent();
	if (savedInstanceState != null) {

	  isForResult = savedInstanceState.getBoolean("isForResult");
	  tubaName = savedInstanceState.getString("mCurrentTubaName");

	  currentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
	}
	// findViews reads isForResult to pick the title, so it runs after both sources are read.
	findViews();
	initFileManager();
	bindListeners();
	init();
  }

  @Override
  protected void onNewIntent(Intent intent) {
	super.onNewIntent(intent);
  }

  @Override
  protected void onPause() {

	super.onPause();
  }


  @Override
  protected void onResume() {
	super.onResume();

  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
	// 保存现场
	outState.putString("mCurrentPhotoPath", currentPhotoPath);

	outState.putString("mCurrentTubaName", tubaName);

	outState.putBoolean("isForResult", isForResult);
	super.onSaveInstanceState(outState);
  }

}
