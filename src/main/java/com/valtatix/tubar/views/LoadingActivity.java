/*
 * Splash screen: onCreate starts a storage check on a background thread, and one second later the
 * main thread opens either the cover ad or the main screen, depending on whether a cover ad is
 * available.
 */
package com.valtatix.tubar.views;

import android.os.Bundle;
import android.os.Handler;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.ads.AdManager2;

public class LoadingActivity extends BaseActivity {
  private Handler handler;

  /**
   * Uses the handler created in startLoading, so it must run after that method.
   */
  private void navigateNext() {
	com.valtatix.tubar.model.AdRecord ad = AdManager2.getInstance().getCoverAd(getApplicationContext());
	if (ad != null) {
	  handler.postDelayed(new LoadingCoverAdRunnable(this, ad), 1000L);
	} else {
	  handler.postDelayed(new LoadingMainStartRunnable(this), 1000L);
	}
  }

  private void startLoading() {
	handler = new Handler();

	final Thread checkStorage = new Thread(new LoadingStorageCheckRunnable(this));
	checkStorage.start();
  }

  private void initLayout() {

  }

  private void initExtras() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.loading_activity);

	startLoading();
	initLayout();
	navigateNext();
	initExtras();
  }
}
