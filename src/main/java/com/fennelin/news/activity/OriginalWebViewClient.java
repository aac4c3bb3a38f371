/*
 * Web client for OriginalWebActivity. It resets and shows the progress bar when a page starts and
 * hides it when the page finishes. On a load error it blanks the view and shows the error stub,
 * which ReloadClickListener hides again.
 */
package com.fennelin.news.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OriginalWebViewClient extends WebViewClient {

	final OriginalWebActivity activity;

	OriginalWebViewClient(OriginalWebActivity context) {
		activity = context;
	}

	public void onPageFinished(WebView view, String url){
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(View.GONE);
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon){
		super.onPageStarted(view, url, favicon);
		activity.progressBar.setProgress(0);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Returning true means the WebView never navigates on its own. Only http and https links are
	 * loaded here; links with other schemes are dropped.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url){
		if(url.startsWith("http://") || url.startsWith("https://")){
			view.loadUrl(url);
		}
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
								String description, String failingUrl) {
		view.loadUrl("about:blank");
		activity.errorStub.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
								   SslError error) {
		// Cancelling stops the load of any page that has a certificate error.
		handler.cancel();
	}
}
