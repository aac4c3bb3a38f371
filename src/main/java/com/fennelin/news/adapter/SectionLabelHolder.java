/*
 * Caches the label TextView of one section header row.
 */
package com.fennelin.news.adapter;

import android.widget.TextView;

public class SectionLabelHolder {
    public TextView labelView;
}
