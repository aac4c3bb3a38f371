/*
 * Volley success listener for comment like requests that takes the NormalBean response and does
 * nothing with it.
 */
package com.fennelin.news.activity;

import com.android.volley.Response;
import com.fennelin.news.bean.NormalBean;

class CommentLikeCallback  implements Response.Listener<NormalBean> {

    final CommentListActivity activity;

    CommentLikeCallback(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(NormalBean response) {
    }
}
