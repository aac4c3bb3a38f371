/*
 * Volley success listener for posting a reply. It adds the reply to the feed only after the server
 * accepts it. On status 1 it builds a comment from the signed-in account and the sent text, puts
 * it at the top of the list, raises the comment count, tells the host and drops the saved draft.
 * Status 0 shows the server's message. A null bean shows a network toast, and any other status
 * does nothing.
 */
package com.fennelin.news.view;

import com.android.volley.Response;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.bean.UserComment;
import com.fennelin.news.support.CommentDraft;
import com.fennelin.news.util.ToastUtils;

import java.util.ArrayList;

class CommentReplyCallback implements Response.Listener<NormalBean> {
    final DetailListHeader header;
    final String replyText;

    CommentReplyCallback(DetailListHeader header, String text) {
        this.header = header;
        replyText = text;
    }

    @Override
    public void onResponse(NormalBean bean) {
        if (bean != null) {
            if (bean.status == 1) {
                ArrayList<UserComment> comment_array = this.header.feed.comment_array;
                UserComment comment = new UserComment();
                comment.content = replyText;
                comment.nick = NewsApplication.instance.account.nick;
                comment.uid = NewsApplication.instance.account.uid;
                comment.avatar = NewsApplication.instance.account.avatar;
                comment.time = System.currentTimeMillis();
                // Index 0 puts the newest reply first, ahead of the comments already loaded.
                comment_array.add(0, comment);
                this.header.feed.dongtai_comment_size++;
                ToastUtils.showToast("回复成功！");
                // Tells the host only after the list and count are updated, so whatever it redraws
                // already includes the new reply.
                this.header.host.onPosted();
                // Removes the draft only on success, so a failed send keeps the typed text for a
                // retry.
                CommentDraft.getInstance().removeDraft(this.header.feed.dtid);
            } else if (bean.status == 0) {
                ToastUtils.showToast(bean.msg);
            }
        } else {
            ToastUtils.showToast("网络不给力，请稍后重试");
        }
    }
}
