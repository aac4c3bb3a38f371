/*
 * Handles a failed comment request from FriendFeedAdapter.commentFeed: it logs the Volley error
 * and shows a network-failure toast, and leaves the feed and any saved draft unchanged.
 */
package com.fennelin.news.adapter;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fennelin.news.util.ToastUtils;

class ReplyCommentErrorListener implements com.android.volley.Response.ErrorListener {
    final FriendFeedAdapter adapter;

    ReplyCommentErrorListener(FriendFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("wh", "reply comment error : " + volleyError.toString());
        ToastUtils.showToast("网络不给力，请稍后重试");
    }
}
