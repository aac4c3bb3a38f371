/*
 * Pull-to-refresh handler for subject news. It starts a new subject request only while the
 * activity's loading flag is false; the response and error listeners clear that flag.
 */
package com.fennelin.news.activity;

import android.widget.ListView;

import com.fennelin.pulltorefresh.library.PullToRefreshBase;

class SpecialSubjectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final SpecialSubjectNewsActivity activity;
    SpecialSubjectRefreshListener(SpecialSubjectNewsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!activity.loading) {
            activity.requestSubjectNews();
        }
    }
}
