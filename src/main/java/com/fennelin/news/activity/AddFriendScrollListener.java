/*
 * Scroll listener for the add-friend list that reacts only to scroll-state changes; onScroll is
 * empty.
 */
package com.fennelin.news.activity;

import android.widget.AbsListView;

import com.fennelin.news.util.NetworkUtil;

/**
 * Loads more friends when the list is scrolled to its end.
 * 
 */
class AddFriendScrollListener implements AbsListView.OnScrollListener {
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Loading fires only when all four hold: scrolling has stopped, the last row is visible,
        // no load is running, and a network is available. For example, with 20 rows the last
        // visible position must be 19. Mode 2 makes FriendListCallback leave emptyStub alone.
        if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && absListView.getLastVisiblePosition() == absListView
                .getCount() - 1 && !activity.loading
                && NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
            activity.loadFriendList(2);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    final AddFriendActivity activity;

    AddFriendScrollListener(
            AddFriendActivity a) {
        activity = a;
    }
}
