/*
 * Volley error listener for posting a comment reply. It logs the error under the tag "wh" and
 * shows a toast telling the user the network is poor and to try again later.
 */
package com.fennelin.news.view;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennelin.news.util.ToastUtils;

class CommentErrorCallback implements Response.ErrorListener {
    final DetailListHeader header;

    CommentErrorCallback(DetailListHeader header) {
        this.header = header;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("wh", "reply comment error : " + error.toString());
        ToastUtils.showToast("网络不给力，请稍后重试");
    }
}
