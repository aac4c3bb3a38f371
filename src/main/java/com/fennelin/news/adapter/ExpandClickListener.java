/*
 * Expands a shortened reply on click. It lifts the content view's line limit, hides the clicked
 * expand control and sets isExpand on the reply. SubCommentAdapter reads that flag when the row is
 * built again, so the reply stays open.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.TextView;

import com.fennelin.news.bean.CommentBean;

class ExpandClickListener implements View.OnClickListener {
    final SubCommentAdapter adapter;
    final TextView contentView;
    final CommentBean.SubComment comment;

    ExpandClickListener(SubCommentAdapter adapter, TextView contentView, CommentBean.SubComment comment) {
        this.adapter = adapter;
        this.contentView = contentView;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        contentView.setMaxLines(Integer.MAX_VALUE);
        v.setVisibility(View.GONE);
        comment.isExpand = true;
    }
}
