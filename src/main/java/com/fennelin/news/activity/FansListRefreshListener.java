/*
 * Starts a mode 1 fans load on pull-to-refresh; FansListLoadCallback ends the refresh animation
 * for that mode whether the load succeeds or fails.
 */
package com.fennelin.news.activity;

import android.widget.ListView;

import com.fennelin.pulltorefresh.library.PullToRefreshBase;

class FansListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FansListActivity activity;

    FansListRefreshListener(FansListActivity  activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadData(1);
    }
}
