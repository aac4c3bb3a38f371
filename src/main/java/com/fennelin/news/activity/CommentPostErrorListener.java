/*
 * Shows a retry toast when posting a comment fails at the network level; the list and any saved
 * draft are left as they were.
 */
package com.fennelin.news.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentPostErrorListener implements Response.ErrorListener {

    final CommentListActivity activity;

    CommentPostErrorListener(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast("再试试吧，发表失败了");
    }
}
