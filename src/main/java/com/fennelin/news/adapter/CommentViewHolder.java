/*
 * Caches the child views of one comment row; CommentAdapter2 stores it as the row's tag so a
 * recycled row is refilled without repeated findViewById lookups.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.news.widget.FloorsView;
import com.fennelin.news.widget.RoundedImageView;

public class CommentViewHolder {
    public TextView likeCountView;
    public TextView contentView;
    public TextView timeView;
    public TextView nickView;
    public TextView likeHint;
    public RoundedImageView avatarView;
    public ImageView likeIcon;
    public View expandView;
    public View likeLayout;
    public RelativeLayout floorsContainer;
    public FloorsView floorsView;
}
