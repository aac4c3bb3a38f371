/*
 * Chrome client for the news content web view that sends JavaScript console output to the debug
 * log and, for content type 11 only, passes page progress to the fragment's callback.
 */
package com.fennelin.news.content;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fennelin.news.util.LogUtils2;

class ContentChromeClient extends WebChromeClient {

    final NewsContentFragment fragment;

    ContentChromeClient(NewsContentFragment newsContentFragment) {
        fragment = newsContentFragment;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consolemessage) {
        LogUtils2.debug("js msg = " + consolemessage.message());
        return super.onConsoleMessage(consolemessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 仅类型 11 的页面更新加载进度
        if (fragment.ctype == 11) {
            // newProgress is the WebView load percentage, from 0 to 100.
            fragment.callback.animateIn(newProgress);
        }
    }
}
