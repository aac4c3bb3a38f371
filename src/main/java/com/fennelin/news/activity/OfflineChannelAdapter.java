/*
 * List adapter for the offline-download channel settings, with one row per entry in
 * activity.channels showing its key and a checkbox. Checkbox states are copied once, at
 * construction, from each channel's isOfflineDownload into a position-keyed array. Rows therefore
 * show that snapshot, not the live bean values.
 */
package com.fennelin.news.activity;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.bean.ChannelBean;

class OfflineChannelAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Maps a row position to its checked state; positions never set read as false.
	 */
	SparseBooleanArray checkedStates;
	final OfflineDownloadSettingActivity activity;

	public OfflineChannelAdapter(OfflineDownloadSettingActivity context, Context context2) {
		this.activity = context;
		inflater = LayoutInflater.from(context2);
		initCheckedStates();
	}

	private void initCheckedStates() {
		checkedStates = new SparseBooleanArray();
		// activity.channels must already be set when the adapter is built; only getCount tolerates
		// null.
		for(int i = 0; i<activity.channels.size(); i++){
			ChannelBean chan = activity.channels.get(i);
			checkedStates.put(i, chan.isOfflineDownload);
		}
	}

	@Override
	public int getCount() {
		return activity.channels != null ? activity.channels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent ) {
		final ChannelViewHolder holder;

		// A null convertView means there is no recycled row, so the layout is inflated and its
		// views are stored in a holder tag. Recycled rows reuse that tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.offline_xpage_channel_item, parent, false);
			holder = new ChannelViewHolder(activity);
			holder.titleView = (TextView) convertView.findViewById(R.id.xpage_channel_name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.xpage_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (ChannelViewHolder) convertView.getTag();
		}

		holder.titleView.setText(activity.channels.get(position).key);
		holder.checkBox.setChecked(checkedStates.get(position));

		return convertView;
	}
}
