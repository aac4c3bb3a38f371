/*
 * Expands a collapsed comment when its expand view is tapped: the text gets unlimited lines, the
 * tapped view hides itself, and isTxtExpand is set on the bean so getView keeps the comment
 * expanded after its row is recycled.
 */
package com.fennelin.news.adapter;

import android.view.View;

import com.fennelin.news.bean.CommentBean;

class ExpandClickListener2 implements View.OnClickListener {
    final CommentAdapter2 adapter;
    final CommentViewHolder holder;
    final CommentBean comment;

    ExpandClickListener2(CommentAdapter2 adapter, CommentViewHolder holder, CommentBean comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        holder.contentView.setMaxLines(Integer.MAX_VALUE);
        v.setVisibility(View.GONE);
        comment.isTxtExpand = true;
    }

}
