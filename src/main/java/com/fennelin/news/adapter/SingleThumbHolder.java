/*
 * Caches the views of a single-thumbnail row, which NewsListAdapter2 also reuses for
 * collection-picture items.
 */
package com.fennelin.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SingleThumbHolder {
        ImageView typeIcon;
        TextView title;
        TextView source;
        ImageView thumb;
}
