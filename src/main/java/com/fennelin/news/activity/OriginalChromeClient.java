/*
 * Chrome client for OriginalWebActivity that drives its progress bar from load progress and
 * confirms JavaScript alerts without showing a dialog.
 */
package com.fennelin.news.activity;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OriginalChromeClient extends WebChromeClient {

	final OriginalWebActivity activity;

	OriginalChromeClient(OriginalWebActivity context) {
		activity = context;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		// Confirming and returning true marks the alert as handled, so the page carries on as if
		// OK were pressed.
		result.confirm();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The bar is hidden at 100 and shown for any lower value.
		if(newProgress == 100)
			activity.progressBar.setVisibility(View.GONE);
		else
			activity.progressBar.setVisibility(View.VISIBLE);
		activity.progressBar.setProgress(newProgress);
	}
}
