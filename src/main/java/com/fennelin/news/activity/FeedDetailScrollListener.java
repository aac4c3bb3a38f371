/*
 * When scrolling stops with the last row visible and the feed already has comments, loads more
 * comments in mode 1 for the feed's dtid and the activity's comment type. Per-frame scroll events
 * are ignored.
 */
package com.fennelin.news.activity;

import android.widget.AbsListView;

class FeedDetailScrollListener implements AbsListView.OnScrollListener {

    final FeedDetailActivity activity;

    FeedDetailScrollListener(FeedDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (!activity.comments.isEmpty()) {
                activity.loadComments(1, activity.feed.dtid, activity.commentType);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
