/*
 * Pushes a WebView's load progress into the owning ADDetailActivity. On each progress callback it
 * looks the bar up again by the page_title id, stores it on the activity, sets the value and logs
 * it.
 */
package com.fennelin.news.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fennelin.news.R;

class ADDetailWebChromeClient extends WebChromeClient {
    final ADDetailActivity activity;

    ADDetailWebChromeClient(ADDetailActivity ADDetailActivity) {
        activity = ADDetailActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar = (ProgressBar) activity.findViewById(R.id.page_title);
        activity.progressBar.setProgress(newProgress);
        System.out.println("-----------------進度：" + newProgress);
    }
}
