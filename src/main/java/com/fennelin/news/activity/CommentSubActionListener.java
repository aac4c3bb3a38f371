/*
 * Handles a tap in the action popup for a quoted sub-comment: reply, dislike or copy. The
 * sub-comment is addressed by the outer comment's index and its index in commentRefs. ulike holds
 * its vote state (0 none, 1 liked, 2 disliked), and a dislike is applied only from 0. The popup is
 * dismissed after every tap.
 */
package com.fennelin.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.bean.CommentBean;
import com.fennelin.news.util.ToastUtils;

class CommentSubActionListener implements View.OnClickListener {

    final CommentListActivity activity;

    private int position;

    private int subPosition;

    private PopupWindow popup;

    public CommentSubActionListener(CommentListActivity activity, int position, int subPosition, PopupWindow popup) {
        this.activity = activity;
        this.position = position;
        this.subPosition = subPosition;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comment_operate_reply:
                activity.onSubReplyClick(position, subPosition);
                break;

            case R.id.popwindow_fock:
                // Both indexes must be in range: position in comments, and subPosition in that
                // comment's commentRefs.
                CommentBean.SubComment subComment = ((CommentBean) activity.comments.get(position)).commentRefs.get(subPosition);

                if(subComment.ulike==0) {
                    // The dislike sends type "2" with the sub-comment's own id, not the outer
                    // comment's. It updates the tapped view's icon and label and sets ulike
                    // locally straight away.
                    activity.likeComment(subComment.commentId, "2");
                    ImageView fockIcon = (ImageView) v.findViewById(R.id.fock_icon);
                    fockIcon.setBackgroundResource(R.drawable.pop_icn_disliked);
                    TextView fockText = (TextView) v.findViewById(R.id.fock_text);
                    fockText.setText("已踩");
                    subComment.ulike=2;
                    ToastUtils.showToast("踩帖成功");
                }else if(subComment.ulike==1){
                    ToastUtils.showToast("您已顶过");
                }else if(subComment.ulike==2){
                    ToastUtils.showToast("您已踩过");
                }
                break;

            case R.id.ll_comment_operate_copy:
                // Copy takes the sub-comment's text, not the outer comment's.
                activity.copyToClipboard(((CommentBean) activity.comments.get(position)).commentRefs.get(subPosition).content);
                break;
        }
        if (popup != null) {
            popup.dismiss();
        }
    }
}
