/*
 * Loads the next comment page when the list reaches its end, and closes and drops any action popup
 * whenever the scroll state changes.
 */
package com.fennelin.news.activity;

import android.widget.AbsListView;

class CommentListScrollListener implements AbsListView.OnScrollListener {

    final CommentListActivity activity;

    CommentListScrollListener(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 判断是否滚动到底部  
        if (!activity.isLoading && !activity.isBusy && totalItemCount > 5 && totalItemCount - visibleItemCount == firstVisibleItem) {
            activity.listView.addFooterView(activity.footView, null, false);
            activity.loadComments(2);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        }
    }
}
