package com.fennelin.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view that shows an article body.
 */
public class NewsWebView extends WebView {

    public NewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
