/*
 * Handles the like tap on a comment row. An unvoted comment (eval[0] is 0) is reported through the
 * adapter's callback, shown with the like hint, marked as voted and has its count in eval[1]
 * incremented; already up- or down-voted comments only show a toast.
 */
package com.fennelin.news.adapter;

import android.view.View;

import com.fennelin.news.R;
import com.fennelin.news.bean.CommentBean;
import com.fennelin.news.util.LikeViewHelper;
import com.fennelin.news.util.ToastUtils;

class VoteClickListener implements View.OnClickListener {
    final CommentAdapter2 adapter;
    final CommentBean comment;
    final int position;
    final CommentViewHolder holder;

    VoteClickListener(CommentAdapter2 adapter, CommentBean comment, int position, CommentViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (comment.eval[0] == 0) {                    //点赞
            adapter.callback.onPraise(position);
            LikeViewHelper.showThenHide(v.getContext(), holder.likeHint);
            holder.likeIcon.setBackgroundResource(R.drawable.hottest_up);
            // Updating the bean keeps the new state when the row is recycled; a count of 7 now
            // shows as 8.
            comment.eval[0] = 1;
            holder.likeCountView.setText(String.valueOf(++comment.eval[1]));
        } else if (comment.eval[0] == 1) {
            ToastUtils.showToast("您已顶过");
        } else if (comment.eval[0] == 2) {
            ToastUtils.showToast("您已踩过");
        }
    }
}
