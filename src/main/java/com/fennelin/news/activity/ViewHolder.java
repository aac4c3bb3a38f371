/*
 * Groups a title text, a summary text and a container layout for one row, together with its
 * SearchActivity.
 */
package com.fennelin.news.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	final SearchActivity activity;
	TextView titleText;
	TextView summaryText;
	LinearLayout container;

	ViewHolder(SearchActivity activity) {
		this.activity = activity;
	}
}
