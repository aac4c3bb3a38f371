/*
 * Logs a failed like-list request under the wh tag and shows a retry-later toast, leaving the
 * feed's like list unchanged.
 */
package com.fennelin.news.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedLikeErrorListener implements Response.ErrorListener {

    final FeedDetailActivity activity;

    FeedLikeErrorListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("wh", "get like list error : " + error);
        activity.showToast("网络不给力，请稍后重试");
    }
}
