/*
 * Opens UserInfoActivity for the author of one UserComment when tapped, passing the comment's uid
 * under ta_uid.
 */
package com.fennelin.news.adapter;

import android.content.Intent;
import android.view.View;

import com.fennelin.news.activity.UserInfoActivity;
import com.fennelin.news.bean.UserComment;

class CommentUserClickListener implements View.OnClickListener {
    final CommentAdapter owner;
    /**
     * The comment is fixed at construction, so a view rebound to another comment needs a new
     * listener.
     */
    final UserComment comment;

    CommentUserClickListener(CommentAdapter owner, UserComment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, UserInfoActivity.class);
        intent.putExtra("ta_uid", comment.uid);
        owner.context.startActivity(intent);
    }
}
