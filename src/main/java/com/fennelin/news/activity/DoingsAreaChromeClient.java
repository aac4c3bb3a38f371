/*
 * Feeds page load progress into the activity's progress bar and hides the bar at 100. Nothing here
 * shows the bar again if a later load starts.
 */
package com.fennelin.news.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DoingsAreaChromeClient extends WebChromeClient {

    final DoingsAreaActivity activity;

    DoingsAreaChromeClient(DoingsAreaActivity activity){
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
