package com.fennelin.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of a thumbnail row of a special subject. separatorTop and dividerBottom are bound to the
 * same view.
 */
class SubjectThumbHolder {
    public TextView titleView;
    public TextView sourceView;
    public ImageView thumbView;
    public ImageView iconView;

    public View separatorTop;
    public View dividerLeft;
    public View dividerRight;
    public View dividerBottom;

    public RelativeLayout rootLayout;
}
