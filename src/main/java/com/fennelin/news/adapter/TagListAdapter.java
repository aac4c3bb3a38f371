/*
 * Lists tag names in rows made of an icon, a title and a divider. When expanded is false and there
 * is at least one tag, one extra last row is added that shows the more-channels text and an arrow
 * icon instead of a tag. getView rewrites the icon size and image, text, text size, colors and
 * divider visibility on each bind, since recycled rows may have shown the other kind of row.
 * setItems replaces the list and the mode together and rebinds.
 */
package com.fennelin.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;

import java.util.ArrayList;

/**
 * 标签列表项Adapter
 */
public class TagListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference; null gives a count of 0.
	 */
	public ArrayList<String> items;
	/**
	 * When false, a trailing more row is appended, and the last position then has no entry in
	 * items.
	 */
	public boolean expanded;

	public TagListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setItems(ArrayList<String> items, boolean expanded) {
		this.items = items;
		this.expanded = expanded;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = items == null ? 0 : items.size();
		// Example: 5 tags give 6 rows when collapsed, with the more row at position 5, and 5 rows
		// when expanded; an empty or null list gives 0 in both modes.
		return expanded || count <= 0 ? count : count + 1;
	}

	@Override
	public Object getItem(int position) {
		// Valid only below items.size(); the extra last row of the collapsed mode has no backing
		// string.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder holder;
		if (convertView == null) {
			holder = new TagViewHolder();
			// Inflated with a null parent, so the layout's root layout attributes are not applied.
			convertView = inflater.inflate(R.layout.channel_list_item, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.channel_item_title);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.channel_item_icon);
			holder.divider = convertView.findViewById(R.id.news_item_bottom_divider);
			convertView.setTag(holder);

		} else {
			holder = (TagViewHolder) convertView.getTag();
		}

		// isNightMode selects the _night divider color.
		if (NewsApplication.isNightMode) {
			holder.divider.setBackgroundColor(context.getResources().getColor(
					R.color.channel_divider_night));
		} else {
			holder.divider.setBackgroundColor(context.getResources().getColor(
					R.color.channel_divider));
		}
		// Reset on every bind, because position 0 of a collapsed list hides the divider and a
		// recycled view would carry that over.
		holder.divider.setVisibility(View.VISIBLE);

		// Every expanded row is a tag row. The icon size is restored because a recycled view may
		// have held the smaller arrow.
		if (expanded) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.icon
					.getLayoutParams();
			lp.width = (int) context.getResources().getDimension(
					R.dimen.tag_item_add_icon);
			lp.height = (int) context.getResources().getDimension(
					R.dimen.tag_item_add_icon);
			holder.icon.setLayoutParams(lp);
			if (NewsApplication.isNightMode)
				holder.icon.setImageDrawable(context.getResources().getDrawable(
						R.drawable.tag_item_add_icon));
			else
				holder.icon.setImageDrawable(context.getResources().getDrawable(
						R.drawable.tag_item_add_night_icon));
			holder.title.setText(items.get(position));
			holder.title.setTextColor(context.getResources().getColor(
					R.color.channel_item));
			holder.title.setTextSize(15);
		} else {
			// When collapsed, getCount()-1 is the appended more row.
			if (position == getCount() - 1) {
				holder.icon
						.setImageResource(R.drawable.tag_item_more_arrow_icon);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.icon
						.getLayoutParams();
				lp.width = (int) context.getResources().getDimension(
						R.dimen.tag_item_more_arrow_icon);
				lp.height = (int) context.getResources().getDimension(
						R.dimen.tag_item_more_arrow_icon);
				holder.icon.setLayoutParams(lp);
				holder.title.setText(R.string.more_channels);
				if (NewsApplication.isNightMode)
					holder.title
							.setTextColor(context.getResources().getColor(
									R.color.channel_more_channels_text));
				else
					holder.title
							.setTextColor(context.getResources().getColor(
									R.color.channel_more_channels_text_night));
				holder.title.setTextSize(13);
			} else {
				// Position 0 hides its divider only in collapsed mode.
				if (position == 0) {
					holder.divider.setVisibility(View.INVISIBLE);
				}
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.icon
						.getLayoutParams();
				lp.width = (int) context.getResources().getDimension(
						R.dimen.tag_item_add_icon);
				lp.height = (int) context.getResources().getDimension(
						R.dimen.tag_item_add_icon);
				holder.icon.setLayoutParams(lp);
				if (NewsApplication.isNightMode)
					holder.icon.setImageDrawable(context.getResources().getDrawable(
							R.drawable.tag_item_add_icon));
				else
					holder.icon.setImageDrawable(context.getResources().getDrawable(
							R.drawable.tag_item_add_night_icon));
				holder.title.setText(items.get(position));
				holder.title.setTextColor(context.getResources().getColor(
						R.color.channel_item));
				holder.title.setTextSize(15);
			}
		}
		return convertView;
	}
}
