/*
 * Caches the avatar, name, follow button and followed label of one user row.
 */
package com.fennelin.news.adapter;

import android.widget.TextView;

import com.fennelin.news.widget.RoundedImageView;

class SinaUserHolder {
    RoundedImageView avatarView;
    TextView nameView;
    TextView followButton;
    TextView followedLabel;
}
