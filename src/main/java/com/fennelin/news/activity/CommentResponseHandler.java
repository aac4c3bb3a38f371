/*
 * Turns the server's reply to a posted comment into screen updates on AtlasActivity. The async
 * HTTP library calls parseResponse with the raw body, and Gson decodes it into a CommentResBean
 * through CommentTypeToken. The library then hands that object to onSuccess or onFailure, and each
 * casts it and forwards it to its typed counterpart.
 */
package com.fennelin.news.activity;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.CommentResBean;
import com.fennelin.news.support.CommentDraft;
import com.fennelin.news.util.ToastUtils;
import com.google.gson.Gson;

import org.apache.http.Header;

class CommentResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {
    final AtlasActivity activity;

    CommentResponseHandler(AtlasActivity activity) {
        this.activity = activity;
    }

    protected CommentResBean parseComment(String rawJson, boolean is200) {
        Gson gson = new Gson();
        // A new Gson is built for each response. The TypeToken subclass supplies the full
        // CommentResBean type, and is200 plays no part in parsing.
        return gson.fromJson(rawJson, new CommentTypeToken(this).getType());
    }

    public void onCommentSuccess(int i, Header[] headers, String s, CommentResBean commentResBean) {
        // Status 1 is the only success case; a null bean or any other status just shows the
        // failure toast. The badge is refreshed with any c_num, but the count text and the cached
        // currentPic.commentSize change only when it is positive. The saved draft for this news id
        // is then discarded.
        if (commentResBean != null && commentResBean.status == 1) {
            activity.updateCommentBadge(commentResBean.c_num, NewsApplication.isNightMode);
            if (commentResBean.c_num > 0) {
                activity.commentCountText.setText(String.valueOf(commentResBean.c_num));
                activity.currentPic.commentSize = commentResBean.c_num;
            }
            ToastUtils.showToast("评论成功");
            CommentDraft.getInstance().removeDraft(activity.newsInfo.getNid());
        } else {
            ToastUtils.showToast("评论失败");
        }
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s, Object o) {
        onCommentSuccess(i, headers, s, (CommentResBean) o);
    }

    public void onCommentFailure(int i, Header[] headers, Throwable throwable, String s, CommentResBean commentResBean) {
        // The failure path uses the activity's own toast method rather than ToastUtils, and
        // ignores the status code and body.
        activity.showToast("评论失败");
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s, Object o) {
        onCommentFailure(i, headers, throwable, s, (CommentResBean) o);
    }

    @Override
    protected Object parseResponse(String rawJson, boolean is200) {
        return parseComment(rawJson, is200);
    }
}
