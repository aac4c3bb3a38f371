/*
 * Shows at most three news titles, coloured by night mode and by whether each has been read. Rows
 * are recycled through a NewsViewHolder kept in the view tag.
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
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.util.ColorUtils;

import java.util.ArrayList;

class NewsListAdapter extends BaseAdapter {

	final private ArrayList<NewsInfoBean> newsList;
	private LayoutInflater inflater;

	public NewsListAdapter(Context context, ArrayList<NewsInfoBean> newsList) {
		this.inflater = LayoutInflater.from(context);
		this.newsList = newsList;
	}

	@Override
	public int getCount() {
		// Five items show three, and a null list shows none.
		return newsList != null ? (newsList.size() > 3 ? 3 : newsList.size()) : 0;
	}

	@Override
	public Object getItem(int position) {
		return newsList != null ? newsList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder = null;
		// Child views are looked up only when a row is first inflated, and reused rows take them
		// from the tag.
		if (convertView == null) {
			holder = new NewsViewHolder();
			convertView = inflater.inflate(R.layout.item_news, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_news_title);
			holder.dividerView = convertView.findViewById(R.id.comment_divider);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}


		// Positions stay below the capped count from getCount, so this index is within the list.
		NewsInfoBean bean = newsList.get(position);
		holder.titleView.setText(bean.getTitle());
		// Title and divider colours are set on every bind because a recycled row keeps the
		// previous row's colours. Read titles get a separate colour in each theme.
		if(NewsApplication.isNightMode){
			if(!bean.isIs_read()){
				holder.titleView.setTextColor(ColorUtils.getColor2(R.color.rcmd_news_title_d));
			}else{
				holder.titleView.setTextColor(ColorUtils.getColor2(R.color.newsHasReaded_d));
			}
			holder.dividerView.setBackgroundColor(ColorUtils.getColor2(R.color.comment_divider_d));
		}else{
			if(!bean.isIs_read()){
				holder.titleView.setTextColor(ColorUtils.getColor2(R.color.rcmd_news_title));
			}else{
				holder.titleView.setTextColor(ColorUtils.getColor2(R.color.newsHasReaded));
			}
			holder.dividerView.setBackgroundColor(ColorUtils.getColor2(R.color.line_gray));
		}
		return convertView;
	}
}
