/*
 * Volley error listener for comment like requests that drops the error without logging or showing
 * anything.
 */
package com.fennelin.news.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentLikeErrorListener  implements Response.ErrorListener {

    final CommentListActivity activity;

    CommentLikeErrorListener(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
