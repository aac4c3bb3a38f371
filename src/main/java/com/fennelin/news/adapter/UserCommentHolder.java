package com.fennelin.news.adapter;

import android.widget.TextView;

import com.fennelin.news.widget.RoundedImageView;

/**
 * Caches the avatar, nick and signature views of one UserCommentAdapter row.
 */
public class UserCommentHolder {
	RoundedImageView avatar;
	TextView nickText;
	TextView signatureText;
}
