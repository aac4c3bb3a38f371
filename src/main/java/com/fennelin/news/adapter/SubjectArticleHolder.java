/*
 * Caches the title, source, thumbnail, dividers and root layout of an article row;
 * SubjectNewsAdapter fills it for view type 1.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SubjectArticleHolder {
    public TextView titleView;
    public TextView sourceView;
    public ImageView thumbView;

    public View separatorTop;
    public View dividerLeft;
    public View dividerRight;
    public View dividerBottom;

    public RelativeLayout rootLayout;
}
