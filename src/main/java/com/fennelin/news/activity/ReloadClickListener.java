/*
 * Retry button for OriginalWebActivity: it hides the error stub and loads activity.url again in
 * the same WebView.
 */
package com.fennelin.news.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final OriginalWebActivity activity;

	ReloadClickListener(OriginalWebActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View view) {
		activity.errorStub.setVisibility(View.GONE);
		activity.webView.loadUrl(activity.url);
	}
}
