package com.fennelin.news.waterfall.lib.internal;

/**
 * Scroll callback of a PLA_AbsListView: the scroll state as it changes, and the first visible
 * position, the number of attached children and the item count after every layout or scroll.
 */
public interface FirstVisibleFetchable {
    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_TOUCH_SCROLL = 1;
    int SCROLL_STATE_FLING = 2;

    void onScrollStateChanged(PLA_AbsListView view, int scrollState);

    void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
