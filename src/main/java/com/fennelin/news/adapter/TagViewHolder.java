/*
 * Caches a tag row's icon, title and divider, kept as the row's tag by TagListAdapter.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TagViewHolder {
	ImageView icon;
	TextView title;
	View divider;
}
