/*
 * Holds the title and divider views of one news row for reuse.
 */
package com.fennelin.news.content;

import android.view.View;
import android.widget.TextView;

class NewsViewHolder {
	TextView titleView;
	View dividerView;
}
