/*
 * Lists every string in the given list as one styled text row, themed by night mode. Rows are
 * recycled through a StringViewHolder kept in the view tag.
 */
package com.fennelin.news.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.util.ColorUtils;

import java.util.ArrayList;

class StringListAdapter extends BaseAdapter {

	final private ArrayList<String> textList;
	private LayoutInflater inflater;

	public StringListAdapter(Context context, ArrayList<String> textList) {
		this.inflater = LayoutInflater.from(context);
		this.textList = textList;
	}

	@Override
	public int getCount() {
		// Unlike the news and comment adapters, there is no cap here; a null list gives zero rows.
		return textList != null ? textList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return textList != null ? textList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringViewHolder holder = null;
		// The text view is looked up once per new row, and reused rows take it from the tag.
		if (convertView == null) {
			holder = new StringViewHolder();
			convertView = inflater.inflate(R.layout.item_str, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.str_item_tv);
			convertView.setTag(holder);
		} else {
			holder = (StringViewHolder) convertView.getTag();
		}

		holder.titleView.setText(textList.get(position));
		// Background and text colour are both reset on every bind, so a recycled row matches the
		// current theme.
		if(NewsApplication.isNightMode){
			holder.titleView.setBackgroundResource(R.drawable.article_hot_pkpoint_background_d);
			holder.titleView.setTextColor(ColorUtils.getColor2(R.color.pkTitle_d));
		}else{
			holder.titleView.setBackgroundResource(R.drawable.article_hot_pkpoint_background);
			holder.titleView.setTextColor(ColorUtils.getColor2(R.color.pkTitle));
		}
		return convertView;
	}
}
