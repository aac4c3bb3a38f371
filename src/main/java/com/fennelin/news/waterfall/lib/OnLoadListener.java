package com.fennelin.news.waterfall.lib;

/**
 * Called when a PullableListView reaches its end and should load more.
 */
public interface OnLoadListener {
    void onLoadMore(PullableListView waterfallListView);
}
