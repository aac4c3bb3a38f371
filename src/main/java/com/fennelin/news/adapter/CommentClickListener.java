/*
 * View.OnClickListener that stores the UserCommentAdapter2 it was created for; that adapter
 * attaches one to each comment's text view.
 */
package com.fennelin.news.adapter;

import android.view.View;

class CommentClickListener implements View.OnClickListener{

	final UserCommentAdapter2 adapter;

	CommentClickListener(UserCommentAdapter2 adapter) {
		this.adapter = adapter;
	}

	/**
	 * 点击评论内容时不做处理
	 */
	@Override
	public void onClick(View v) {
	}
	
}
