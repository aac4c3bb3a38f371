/*
 * On a network failure for any comment list load, shows the error for that load mode and clears
 * isLoading so a later scroll or refresh can start another load.
 */
package com.fennelin.news.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentListLoadErrorListener implements Response.ErrorListener {

    final CommentListActivity activity;
    final int mode;

    CommentListLoadErrorListener(CommentListActivity activity,int mode){
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showLoadError(mode);
        activity.isLoading = false;
    }
}
