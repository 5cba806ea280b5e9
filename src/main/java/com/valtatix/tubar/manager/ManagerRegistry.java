/*
 * Lazily creates one instance each of six managers and keeps them in static fields, so every later
 * call returns the same object whatever Context it is given. Only the context passed on the first
 * call reaches a manager's constructor. Each getter also stores its latest context in appContext.
 * handleResultCode passes the two listed result codes on to resetState and ignores every other
 * code.
 */
package com.valtatix.tubar.manager;

import android.content.Context;

import com.valtatix.tubar.manager.ads.AdManager;
import com.valtatix.tubar.manager.ads.AppManager;
import com.valtatix.tubar.manager.ads.BitmapLoader;
import com.valtatix.tubar.manager.ads.PictureRepository;
import com.valtatix.tubar.manager.ads.ShareManager;
import com.valtatix.tubar.manager.ads.TaskDispatcher;

public class ManagerRegistry {
	private static Context appContext;
	
	private static PictureRepository pictureRepository;
	private static TaskDispatcher taskDispatcher;
	private static AppManager appManager;
	private static ShareManager shareManager;
	private static AdManager adManager;
	private static BitmapLoader bitmapLoader;

	/**
	 * Each getter works the same way: build on the first call, then return the cached instance. A
	 * later call with a different context does not rebuild the manager; that context only goes
	 * into appContext.
	 */
	public static ShareManager getShareManager(Context context) {
        if (shareManager == null) {
        	shareManager = new ShareManager(context);
        }
        appContext = context;
        return shareManager;
    }
	
	private static void resetState() {
	     
	}

	public static void handleResultCode(Context context, int resultCode) {
		if (resultCode == 21327 || resultCode == 21315) {
			resetState();
		}
	}

	public static PictureRepository getPictureRepository(Context context) {
        if (pictureRepository == null) {
        	pictureRepository = new PictureRepository(context);
        }
        appContext = context;
        return pictureRepository;
    }

	public static TaskDispatcher getTaskDispatcher(Context context) {
        if (taskDispatcher == null) {
        	taskDispatcher = new TaskDispatcher(context);
        }
        appContext = context;
        return taskDispatcher;
    }
	
	public static AdManager getAdManager(Context context) {
        if (adManager == null) {
        	adManager = new AdManager(context);
        }
        appContext = context;
        return adManager;
    }

	public static BitmapLoader getBitmapLoader(Context context) {
        if (bitmapLoader == null) {
        	bitmapLoader = new BitmapLoader(context);
        }
        appContext = context;
        return bitmapLoader;
    }

	public static AppManager getAppManager(Context context) {
        if (appManager == null) {
        	// AppManager is obtained through its static init factory, unlike the other managers,
        	// which use constructors.
        	appManager = AppManager.init(context);
        }
        appContext = context;
        return appManager;
    }

}
