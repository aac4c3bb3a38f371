/*
 * Handles the server's reply to a new comment. On status 1 it adds a comment built from the
 * signed-in account to the feed at the captured position, raises the comment count, redraws the
 * list and clears the draft. Status 0 shows the server's message, and a null reply shows a network
 * toast.
 */
package com.fennelin.news.adapter;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.FriendFeedBean;
import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.bean.UserComment;
import com.fennelin.news.support.CommentDraft;
import com.fennelin.news.util.ToastUtils;

import java.util.ArrayList;

class ReplyCommentSuccessListener implements com.android.volley.Response.Listener<NormalBean> {
    final FriendFeedAdapter adapter;
    final int position ;
    final String content;
    ReplyCommentSuccessListener(FriendFeedAdapter adapter, int position, String content) {
        this.adapter = adapter;
        this.position = position;
        this.content = content;
    }

    @Override
    public void onResponse(NormalBean normalBean) {
        if (normalBean != null) {
            if (normalBean.status == 1) {
                FriendFeedBean bean = adapter.feeds.get(position);
                ArrayList<UserComment> comment_array = bean.comment_array;
                UserComment comm = new UserComment();
                comm.content = content;
                comm.nick = NewsApplication.instance.account.nick;
                comm.uid = NewsApplication.instance.account.uid;
                comm.avatar = NewsApplication.instance.account.avatar;
                comm.time = System.currentTimeMillis();
                // Adding at index 0 puts the new comment first among the ten getView shows. The
                // count increment can push the total past ten and reveal the view-all link.
                comment_array.add(0, comm);
                bean.dongtai_comment_size = bean.dongtai_comment_size + 1;
                adapter.notifyDataSetChanged();
                ToastUtils.showToast("回复成功！");
                // The draft is keyed by dtid and is removed only after a confirmed success, so a
                // failed send keeps the typed text.
                CommentDraft.getInstance().removeDraft(bean.dtid);
            } else if (normalBean.status == 0) {
                //服务器后台错误
                ToastUtils.showToast(normalBean.msg);
            }
        } else {
            ToastUtils.showToast("网络不给力，请稍后重试");
        }
    }

}
