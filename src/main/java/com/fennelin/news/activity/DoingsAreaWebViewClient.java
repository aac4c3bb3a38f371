/*
 * Hides the web view on a load error and sends every link tap to OriginalWebActivity instead of
 * loading it in place. It passes the URL as an extra, along with any nid, db, news_type and ctype
 * query parameters.
 */
package com.fennelin.news.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DoingsAreaWebViewClient extends WebViewClient {

    final DoingsAreaActivity activity;

    DoingsAreaWebViewClient(DoingsAreaActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("tt", url);
        // An empty URL launches nothing, but true is still returned, so the web view does not load
        // it either.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String nid = uri.getQueryParameter("nid");
            String db = uri.getQueryParameter("db");
            String newsType = uri.getQueryParameter("news_type");
            String ctype = uri.getQueryParameter("ctype");
            Bundle extras = new Bundle();
            if (!TextUtils.isEmpty(nid)) {
                extras.putString("nid", nid);
            }
            if (!TextUtils.isEmpty(db)) {
                // db, news_type and ctype are stored as ints, so they must be decimal numbers; for
                // example, ?db=3&ctype=1 gives db 3 and ctype 1. A missing or empty parameter is
                // simply left out of the extras.
                extras.putInt("db", Integer.valueOf(db));
            }
            if (!TextUtils.isEmpty(newsType)) {
                extras.putInt("news_type", Integer.valueOf(newsType));
            }
            if (!TextUtils.isEmpty(ctype)) {
                extras.putInt("ctype", Integer.valueOf(ctype));
            }
            extras.putString("url", url);
            activity.launchActivityWithExtras(OriginalWebActivity.class, extras);
        }
        return true;
    }
}
