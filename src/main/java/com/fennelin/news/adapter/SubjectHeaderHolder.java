/*
 * Caches the tag number, tag count, title, background layout and both dividers of a section header
 * row.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SubjectHeaderHolder {
    public TextView tagView;
    public TextView countView;
    public TextView titleView;

    public RelativeLayout headerLayout;

    public View leftDivider;
    public View rightDivider;
}
