/*
 * Base activity that finishes itself when an "ExitApp" broadcast arrives, so sending that action
 * closes every open activity built on it. On destroy it clears the application's needsRefresh
 * flag, and it forwards pause and resume to two pairs of static hooks.
 */
package com.valtatix.tubar.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.valtatix.tubar.TuBarApp;
import com.umeng.a.a_2;

public class BaseActivity extends FragmentActivity{
	
	BroadcastReceiver exitReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ExitApp".equals(intent.getAction())){
				finish();
			}			
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("ExitApp");
		// The receiver is registered here and unregistered in onDestroy, so the two calls must
		// stay paired or unregistering fails.
		registerReceiver(exitReceiver, filter);
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		((TuBarApp)getApplication()).needsRefresh = false;
		unregisterReceiver(exitReceiver);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.lotuseed.android.b.c(this);
		a_2.a(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.lotuseed.android.b.b(this);
		a_2.b(this);
	}
}
