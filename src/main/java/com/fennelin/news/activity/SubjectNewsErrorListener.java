/*
 * Volley error callback for subject news. If data is already loaded it keeps the content and only
 * shows a toast; if there is none it shows the error view. In both cases the refresh spinner stops
 * and loading is cleared, so pull-to-refresh can retry.
 */
package com.fennelin.news.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennelin.news.util.ToastUtils;

class SubjectNewsErrorListener implements Response.ErrorListener {

    final SpecialSubjectNewsActivity activity;
    SubjectNewsErrorListener(SpecialSubjectNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        if (activity.subjectNewsSet != null) {
            activity.hideErrorView();
            activity.hideProgress();
            ToastUtils.showToast("加载失败");
        } else {
            activity.showErrorView();
            activity.hideProgress();

        }
        activity.refreshListView.onRefreshComplete();
        activity.loading = false;
    }
}
