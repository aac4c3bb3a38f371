/*
 * Starts a mode 1 comment load on pull-to-refresh; the load callback for that mode clears the
 * list, refills it and ends the refresh animation.
 */
package com.fennelin.news.activity;

import android.widget.ListView;

import com.fennelin.pulltorefresh.library.PullToRefreshBase;

class CommentListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CommentListActivity activity;

    CommentListRefreshListener(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadComments(1);
    }
}
