/*
 * Caches a follow row's views (view type 0) so MessageAdapter looks them up once per inflated row.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.TextView;

import com.fennelin.news.widget.RoundedImageView;

class FollowMessageHolder{
    RoundedImageView avatar;
    TextView nickText;
    TextView actionText;
    TextView timeText;
    RoundedImageView badgeAvatar;
    View divider;
}
