package com.valtatix.tubar.sdk.sina;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AuthWebViewClient extends WebViewClient
{
  final AuthDialog dialog;

  AuthWebViewClient(AuthDialog paramAuthDialog)
  {
    this.dialog = paramAuthDialog;
  }

  @Override
  public void onPageFinished(WebView paramWebView, String paramString)
  {
    if (this.dialog.progressDialog.isShowing()) {
      this.dialog.progressDialog.dismiss();
    }
    this.dialog.contentLayout.setBackgroundColor(0);
    this.dialog.webView.setVisibility(View.VISIBLE);
    super.onPageFinished(paramWebView, paramString);
  }

  @Override
  public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    // This prefix must match the redirect_uri in AuthDialog.url; such a page is parsed and its
    // load stopped.
    if (paramString.startsWith("http://www.sina.com")) {
      try {
        if (this.dialog.progressDialog.isShowing()) {
          this.dialog.progressDialog.dismiss();
        }
        this.dialog.handleRedirectUrl(paramWebView, paramString);
        paramWebView.stopLoading();
        this.dialog.dismiss();
      }
      catch (Exception e) {
        try {
          this.dialog.dismiss();
        }
        catch (Exception localException) {
        }
      }
    }
    else {
      super.onPageStarted(paramWebView, paramString, paramBitmap);
      // Shown for every page that is not the redirect; onPageFinished hides it.
      this.dialog.progressDialog.show();
    }
  }

  @Override
  public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
    // The arguments are passed in a different order: description, error code, then the failing
    // URL.
    this.dialog.listener.onError(paramString1, paramInt, paramString2);
    this.dialog.dismiss();
  }

  @Override
  public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // Any SSL error aborts the load with no listener call, and the dialog stays open.
    paramSslErrorHandler.cancel();
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    return super.shouldOverrideUrlLoading(paramWebView, paramString);
  }
}
