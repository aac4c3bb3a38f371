/*
 * Caches the child views of one comment row so CommentAdapter can rebind a recycled row without
 * searching the view tree again. It also keeps the adapter that created it.
 */
package com.fennelin.news.content;

import android.view.View;
import android.widget.TextView;

import com.fennelin.news.widget.RoundedImageView;

class CommentViewHolder {
	public RoundedImageView badgeView;
	public RoundedImageView avatarView;
	public TextView nickView;
	public TextView timeView;
	public TextView praiseView;
	public TextView contentView;
	public View dividerView;
	
	final CommentAdapter owner;
	
	CommentViewHolder(CommentAdapter owner) {
		this.owner = owner;
	}
	
}
