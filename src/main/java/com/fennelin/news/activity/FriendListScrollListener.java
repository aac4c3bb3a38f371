/*
 * Loads the next page of friends when scrolling stops with the last row visible and more friends
 * exist on the server.
 */
package com.fennelin.news.activity;

import android.widget.AbsListView;

class FriendListScrollListener implements AbsListView.OnScrollListener {

    final TellFriendActivity activity;
    FriendListScrollListener(TellFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All three checks must hold: the list is idle, the bottom row shows, and the server total
        // exceeds the users held. With 40 in total and 20 loaded this calls loadFriends(1), the
        // load-more type.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1
                && activity.totalCount > activity.users.size()) {// 是否滚到了底部
            activity.loadFriends(1);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
