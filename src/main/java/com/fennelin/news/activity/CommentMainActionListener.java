/*
 * Handles a tap in the action popup for one top-level comment, found by its index in the
 * activity's comments: reply, like, dislike or copy. eval[0] holds the vote state (0 none, 1
 * liked, 2 disliked) and eval[1] the like count, and a vote is applied only from state 0. The
 * popup passed in is dismissed after every tap, whichever view was tapped.
 */
package com.fennelin.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.bean.CommentBean;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.util.ToastUtils;

class CommentMainActionListener implements View.OnClickListener {

    final CommentListActivity activity;

    private int position;

    private PopupWindow popup;

    public CommentMainActionListener(CommentListActivity activity, int position, PopupWindow popup) {
        this.activity = activity;
        this.position = position;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comment_operate_reply:
                activity.onReplyClick(position);

                // The reply is also recorded as a comment event under the activity's news type.
                EventTracker eventTracker = new EventTracker(activity.getApplicationContext());
                eventTracker.trackComment(String.valueOf(activity.newsType), "comment");
                break;

            case R.id.ll_comment_operate_praise:
                // As the row's own like: an unvoted comment only, then the row shows the new count.
                CommentBean praised = activity.comments.get(position);
                if (praised.eval[0] == 0) {
                    activity.onPraise(position);
                    praised.eval[0] = 1;
                    praised.eval[1]++;
                    activity.commentAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(praised.eval[0] == 1 ? "您已顶过" : "您已踩过");
                }
                break;

            case R.id.popwindow_fock:
                CommentBean commentBean = (CommentBean) activity.comments.get(position);

                if(commentBean.eval[0]==0) {
                    // A dislike is sent as type "2". The tapped view's icon and label switch to
                    // the disliked look, and the state is set locally straight after the request
                    // is made.
                    activity.likeComment(commentBean.commentId, "2");
                    ImageView fockIcon = (ImageView) v.findViewById(R.id.fock_icon);
                    fockIcon.setBackgroundResource(R.drawable.pop_icn_disliked);
                    TextView fockText = (TextView) v.findViewById(R.id.fock_text);
                    fockText.setText("已踩");
                    commentBean.eval[0]=2;
                    ToastUtils.showToast("踩帖成功");
                }else if(commentBean.eval[0]==1){
                    ToastUtils.showToast("您已顶过");
                }else if(commentBean.eval[0]==2){
                    ToastUtils.showToast("您已踩过");
                }
                break;

            case R.id.ll_comment_operate_copy:
                // Copy takes the comment's content text as it is stored in the list.
                activity.copyToClipboard(((CommentBean) activity.comments.get(position)).content);
                break;
        }
        if (popup != null) {
            popup.dismiss();
        }
    }
}
