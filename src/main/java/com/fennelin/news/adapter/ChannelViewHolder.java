/*
 * Caches a channel row's title TextView and selection ImageView as the row's tag.
 */
package com.fennelin.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChannelViewHolder {
	TextView title;
	ImageView icon;
}
