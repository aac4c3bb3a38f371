/*
 * Asks for the next page in mode 2 when scrolling stops with the last row visible. It does so only
 * if friends already has entries and loading is not set; onScroll does nothing.
 */
package com.fennelin.news.activity;

import android.widget.AbsListView;

class FansListScrollListener implements AbsListView.OnScrollListener {

    final FansListActivity activity;

    FansListScrollListener(FansListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (activity.friends != null && !activity.friends.isEmpty() && !activity.loading) {
                activity.loadData(2);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
