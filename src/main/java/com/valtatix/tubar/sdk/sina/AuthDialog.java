/*
 * Shows the OAuth authorize page in a dialog WebView and turns the redirect result into
 * LoginCallback calls. onCreate builds the layout and a ProgressDialog, then initWebView starts
 * the load. AuthWebViewClient shows and hides the progress dialog, reveals the WebView when a page
 * finishes, and hands the redirect to handleRedirectUrl. A back press or a key on the progress
 * dialog stops and destroys the WebView, calls listener.onStart and closes the dialog.
 */
package com.valtatix.tubar.sdk.sina;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.manager.callback.LoginCallback;

import java.net.URLDecoder;
import java.util.HashMap;

public class AuthDialog extends Dialog
{
	private RelativeLayout webViewContainer;
	RelativeLayout contentLayout;
	ProgressDialog progressDialog;
	WebView webView;
	/**
	 * Asks for response_type=token, so the result comes back in the fragment after "#" of the
	 * redirect_uri, which handleRedirectUrl parses.
	 */
	private String url = AppConfig.weiboApiBaseUrl + "/oauth2/authorize?client_id=YOUR_APP_KEY&response_type=token&redirect_uri=http://www.sina.com&display=mobile";
	LoginCallback listener;
	static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	public AuthDialog(Context context, LoginCallback listener, String token)
	{
		super(context);

		// A non-empty token becomes an extra query parameter; for token "abc" the URL ends in
		// "&display=mobile&token=abc".
		if (!TextUtils.isEmpty(token)) {
			this.url = (this.url + "&token=" + token);
		}
		this.listener = listener;
	}

	final void handleRedirectUrl(WebView view, String redirectUrl)
	{
		int i = 0;
		redirectUrl = redirectUrl.replace("weiboconnect", "http");
		// Everything after the first "#" is split on "&"; with no "#", indexOf gives -1, so the
		// whole URL is parsed. For "...#access_token=abc&expires_in=3600" the map gets
		// access_token=abc and expires_in=3600, both URL-decoded.
		String[] params = redirectUrl
				.substring(redirectUrl.indexOf("#") + 1, redirectUrl.length())
				.split("&");
		HashMap values = new HashMap();
		int j = params.length;
		while (i < j) {
			String[] pair = params[i].split("=");
			values.put(URLDecoder.decode(pair[0]),
					URLDecoder.decode(pair[1]));

			i++;
		}
		String error = (String) values.get("error");
		String errorCode = (String) values.get("error_code");
		// With no error and no error_code, the full map goes to onComplete; "access_denied" goes
		// to onStart, and any other error goes to onResult.
		if ((TextUtils.isEmpty(error)) && (TextUtils.isEmpty(errorCode)))
			this.listener.onComplete(values);
		else if (error.equals("access_denied"))
			this.listener.onStart();
		else
			this.listener.onResult(error, errorCode);
	}

	private void initWebView()
	{
		this.webViewContainer = new RelativeLayout(getContext());
		this.webView = new WebView(getContext());
		this.webView.setVerticalScrollBarEnabled(false);
		this.webView.setHorizontalScrollBarEnabled(false);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new AuthWebViewClient(this));

		this.webView.requestFocus();
		this.webView.loadUrl(this.url);
		this.webView.setLayoutParams(FULL_SCREEN_PARAMS);
		// Hidden until AuthWebViewClient.onPageFinished makes it visible.
		this.webView.setVisibility(View.INVISIBLE);
		this.webViewContainer.addView(this.webView);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// contentLayout must already exist; onCreate creates it just before calling initWebView.
		this.contentLayout.addView(this.webViewContainer, layoutParams);
	}

	protected void cancelAuth() {
		if (this.listener != null) {
			this.listener.onStart();
		}

		// Exceptions are swallowed so that dismiss() still runs, for example when progressDialog
		// was never created.
		try
		{
			this.progressDialog.dismiss();
			if (this.webView != null) {
				this.webView.stopLoading();
				this.webView.destroy();
			}
		}
		catch (Exception e) {
		}
		dismiss();
	}

	@Override
	public void onBackPressed() {
		if (this.listener != null) {
			this.listener.onStart();
		}
		if (this.webView != null) {
			this.webView.stopLoading();
			this.webView.destroy();
		}

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Created before initWebView starts the load, since the web client callbacks show and
		// dismiss this dialog.
		this.progressDialog = new ProgressDialog(getContext());
		this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.progressDialog.setMessage("Loading...");

		this.progressDialog.setOnKeyListener(new CancelKeyListener(this));

		// Window features must be requested before content is added, so this comes before
		// addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.contentLayout = new RelativeLayout(getContext());
		initWebView();

		addContentView(this.contentLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
