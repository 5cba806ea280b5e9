/*
 * Drives AuthDialog through the page load: a normal page start shows the progress dialog, and a
 * finished page hides it and reveals the WebView. A start on the redirect_uri is parsed by
 * handleRedirectUrl, after which the dialog closes.
 */
package com.valtatix.tubar.sdk.sina;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AuthWebViewClient extends WebViewClient
{
  final AuthDialog dialog;

  AuthWebViewClient(AuthDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onPageFinished(WebView view, String url)
  {
    if (this.dialog.progressDialog.isShowing()) {
      this.dialog.progressDialog.dismiss();
    }
    this.dialog.contentLayout.setBackgroundColor(Color.TRANSPARENT);
    this.dialog.webView.setVisibility(View.VISIBLE);
    super.onPageFinished(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    // Matches the redirect_uri in AuthDialog.url; that page is stopped instead of loaded. If
    // parsing throws, the dialog is only dismissed and no listener method is called.
    if (url.startsWith("http://www.sina.com")) {
      try {
        if (this.dialog.progressDialog.isShowing()) {
          this.dialog.progressDialog.dismiss();
        }
        this.dialog.handleRedirectUrl(view, url);
        view.stopLoading();
        this.dialog.dismiss();
      }
      catch (Exception e) {
        try {
          this.dialog.dismiss();
        }
        catch (Exception ignored) {
        }
      }
    }
    else {
      super.onPageStarted(view, url, favicon);
      this.dialog.progressDialog.show();
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
    // A load error is reported to onError and then closes the dialog.
    this.dialog.listener.onError(description, errorCode, failingUrl);
    this.dialog.dismiss();
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    // Any SSL error cancels the load.
    handler.cancel();
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    return super.shouldOverrideUrlLoading(view, url);
  }
}
