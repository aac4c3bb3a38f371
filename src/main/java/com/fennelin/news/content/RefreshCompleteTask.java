package com.fennelin.news.content;

import com.fennelin.news.util.NetworkUtil;

class RefreshCompleteTask implements Runnable {
    final NewsListFragment owner;

    RefreshCompleteTask(NewsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Ends the pull-to-refresh spinner only when there is no network (type -1) and a refresh
        // is still showing.
        if (NetworkUtil.getNetworkType(owner.context) == -1
                && owner.pullListView.isRefreshing()) {
            owner.pullListView.onRefreshComplete();
        }
    }
}
