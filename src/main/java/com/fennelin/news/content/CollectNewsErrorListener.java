/*
 * Volley failure callback for a collection-news request: it ends the indicator that the given
 * loadType started, falls back to the locally stored collection, and clears the loading flag so a
 * new request may start.
 */
package com.fennelin.news.content;

import android.util.Log;
import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * loadType is the same value that loadCollection was called with, so the callback can tell which
 * indicator to end.
 */
class CollectNewsErrorListener implements ErrorListener {
    final CollectNewsFragment fragment;
    final int loadType;

    CollectNewsErrorListener(CollectNewsFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("", "get cloud collection error : " + error);
        // Pull-to-refresh (1) ends its refresh and the first load (0) hides its loading view; a
        // page load (2) has no indicator to end.
        if (loadType == 1) {
            fragment.pullToRefreshListView.onRefreshComplete();
        } else if (loadType == 0) {
            fragment.loadingView.setVisibility(View.GONE);
        }
        fragment.reloadFromStore();
        fragment.loading = false;
    }
}
