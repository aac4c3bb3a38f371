/*
 * Once a page finishes loading, this web view client runs the page's JavaScript setup for the
 * current content type, asks the page for its content height, and signals readiness 300 ms later.
 */
package com.fennelin.news.content;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ContentWebViewClient extends WebViewClient {
    final NewsContentFragment client;

    ContentWebViewClient(NewsContentFragment newscontentfragment) {
        client = newscontentfragment;
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        if (client.ctype == 3) {
            // pk
            client.webView.loadUrl("javascript:initpk()");

        } else if (client.ctype != 11) {
            // For example, ctype 2 calls initialize(false), and every type other than 2, 3 and 11
            // calls initialize(true).
            client.webView.loadUrl("javascript:initialize(" + (client.ctype != 2) + ")");
        }

        client.webView.loadUrl("javascript:getContentHeight()");

        client.webView.postDelayed(new PageReadyRunnable(this), 300L);
    }
}
