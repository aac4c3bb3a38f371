package com.fennelin.news.adapter;

import android.view.View;
import android.widget.TextView;

import com.fennelin.news.widget.RoundedImageView;

/**
 * View cache for comment rows (type 1). The background drawable switches with isNightMode.
 */
class CommentMessageHolder {
    RoundedImageView avatar;
    TextView nickText;
    TextView actionText;
    TextView timeText;
    TextView contentText;
    TextView titleText;
    TextView sourceText;
    TextView viewCommentText;
    RoundedImageView badgeAvatar;
    View divider;
    View background;
}
