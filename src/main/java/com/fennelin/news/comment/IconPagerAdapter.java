/*
 * Pager adapter with a single page that holds the owning CommentDialog's emoji grid. The page is
 * inflated and given an IconGridAdapter and an IconItemClickListener. It is then added to the
 * container and returned as its own key.
 */
package com.fennelin.news.comment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.fennelin.news.R;

class IconPagerAdapter extends PagerAdapter {
	final CommentDialog owner;
	IconPagerAdapter(CommentDialog owner) {
		this.owner = owner;
	}
	@Override
	public int getCount() {
		return 1;
	}
	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		
		View view = owner.inflater.inflate(R.layout.item_pager_emoji, collection, false);
		GridView iconGrid = (GridView) view.findViewById(R.id.icon_grid2);
		iconGrid.setAdapter(new IconGridAdapter(owner));
		
		iconGrid.setOnItemClickListener(new IconItemClickListener(this));
		
		collection.addView(view);
		return view;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The identity check works because instantiateItem returns the page view itself as the
		// key.
		return view == object;
	}
}
