/*
 * Web view client for the ad detail screen. It hides the activity's web view when a page load
 * reports an error, and it leaves URL handling to the default WebViewClient behaviour.
 */
package com.fennelin.news.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ADDetailWebViewClient extends WebViewClient {

    final ADDetailActivity activity;

    ADDetailWebViewClient(ADDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (activity.webView != null) {
            activity.webView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
