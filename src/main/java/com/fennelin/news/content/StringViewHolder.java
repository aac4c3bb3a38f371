/*
 * Holds the single text view of one string row for reuse.
 */
package com.fennelin.news.content;

import android.widget.TextView;

class StringViewHolder {
	TextView titleView;
}
