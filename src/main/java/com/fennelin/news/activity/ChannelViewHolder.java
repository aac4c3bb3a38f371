/*
 * Caches the title and checkbox views of one offline channel row, so recycled rows skip
 * findViewById.
 */
package com.fennelin.news.activity;

import android.widget.CheckBox;
import android.widget.TextView;

class ChannelViewHolder {

	TextView titleView;
	CheckBox checkBox;

	final OfflineDownloadSettingActivity activity;

	ChannelViewHolder(OfflineDownloadSettingActivity context) {
		activity = context;
	}
}
