package com.fennelin.news.waterfall.lib;

/**
 * Called when the header of a PullToRefreshLayout is released past its threshold.
 */
public interface OnRefreshListener {
    void onRefresh(PullToRefreshLayout pullToRefreshLayout);
}
