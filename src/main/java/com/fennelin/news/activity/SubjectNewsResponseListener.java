/*
 * Volley success callback for subject news. The refresh spinner and the loading flag are reset for
 * every reply. Only a status 1 reply replaces the stored set and then rebuilds the header, the
 * list and the tag index, in that order.
 */
package com.fennelin.news.activity;

import com.android.volley.Response;
import com.fennelin.news.bean.SubjectNewsSet;

class SubjectNewsResponseListener implements Response.Listener<SubjectNewsSet> {

    final SpecialSubjectNewsActivity activity;
    SubjectNewsResponseListener(SpecialSubjectNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SubjectNewsSet response) {

        activity.refreshListView.onRefreshComplete();
        activity.loading = false;
        if (response != null && response.status == 1) {
            activity.hideErrorView();
            activity.hideProgress();
            activity.subjectNewsSet = response;
            activity.updateHeader();
            activity.showSubjectNews();
            activity.buildTagIndex();
        }

    }
}
