package com.fennelin.news.widget.waterfall;

import com.fennelin.news.waterfall.lib.OnLoadListener;
import com.fennelin.news.waterfall.lib.OnScrollTopListener;

/**
 * Listener of an XListView: loading more at the end, being back at the top, and a tap on the
 * load-more footer to try again.
 */
public interface XListViewListener extends OnLoadListener, OnScrollTopListener {
    void onLoadMoreRetry();
}
