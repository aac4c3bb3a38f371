/*
 * Field bag for one news row: text views, two layouts, a button, image views and two dividers. An
 * adapter can rebind a recycled view from it without repeated findViewById lookups.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NewsItemHolder2 {
    TextView titleView;
    TextView subtitleView;
    TextView sourceView;
    TextView timeView;
    TextView commentCountView;
    TextView countView;
    TextView tagView;

    LinearLayout contentLayout;
    LinearLayout footerLayout;
    ImageButton moreButton;

    ImageView badgeView;
    ImageView previewView;

    ImageView thumbView;
    ImageView photoView;
    ImageView iconView;
    ImageView avatarView;

    View bottomDivider;
    View dividerView;
}
