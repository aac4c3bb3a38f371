package com.fennelin.news.waterfall.lib;

/**
 * The content of a PullToRefreshLayout: it tells whether a pull down should move the header.
 */
public interface Pullable {
    boolean canPullDown();
}
