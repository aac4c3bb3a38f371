package com.fennelin.news.waterfall.lib;

/**
 * Called when a PullableListView is back at its first item, so a back-to-top button can go.
 */
public interface OnScrollTopListener {
    void hideTopButton();
}
