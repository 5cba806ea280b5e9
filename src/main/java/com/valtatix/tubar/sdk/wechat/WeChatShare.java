/*
 * Shares a web page link with a title, description and thumbnail to WeChat through one lazily
 * created instance. The constructor stores the result of e.a as api and calls api.a with the app
 * id. Each share method repeats that call, wraps the URL in a WXWebpageObject inside a
 * WXMediaMessage, and sends a request carrying a transaction id and the message. The two share
 * methods differ only in c_3, set to 1 for the timeline method and 0 for the session method.
 */
package com.valtatix.tubar.sdk.wechat;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.d;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.platformtools.o;

public class WeChatShare {

	private b api;
	Context context;
	private static WeChatShare instance;
	
	public WeChatShare(Context context){
		this.context = context;
        api = e.a(context, "YOUR_WECHAT_APP_ID",false);
        api.a("YOUR_WECHAT_APP_ID");
	}
	/**
	 * The first caller's context is kept; later contexts are ignored.
	 */
	public static WeChatShare getInstance(Context context){
		if(instance == null){
			instance = new WeChatShare(context);
		}
		return instance;
	}
	/**
	 * Prefixes the current epoch milliseconds with type, e.g. "webpage" at 123456 ms gives
	 * "webpage123456"; a null type gives the digits alone, and two calls in the same millisecond
	 * get the same id.
	 */
	private String createTransactionId(String type) {
		return type == null ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}

	/**
	 * 微信发送分享到朋友圈。
	 * @param title 文章标题
	 * @param description 文章开头描述
	 * @param blogUrl 微信阅读链接
	 * @param bitmap 截图
	 */
	public void shareWebpageToTimeline(String title, String description, String blogUrl, Bitmap bitmap){
		api.a("YOUR_WECHAT_APP_ID");
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = blogUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = o.a(bitmap, true);
        d request = new d();
        request.a = createTransactionId("webpage");
        request.b = msg;
 
        request.c_3 = 1;
       api.a(request);
	}
	
	/**
	 * 判断微信是否安装
	 */
	public boolean isWeChatInstalled(){
		return api.a();
	}
	/**
	 * 分享到微信好友。
	 * @param title 文章标题
	 * @param description 文章描述
	 * @param blogUrl 文章地址
	 * @param bitmap 屏幕截图
	 */
	public void shareWebpageToSession(String title, String description, String blogUrl, Bitmap bitmap){
		api.a("YOUR_WECHAT_APP_ID");
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = blogUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = o.a(bitmap, true);
        d request = new d();
        request.a = createTransactionId("webpage");
        request.b = msg;
        request.c_3 = 0;
       api.a(request);
	}
}
