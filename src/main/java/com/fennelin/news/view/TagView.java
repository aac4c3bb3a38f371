/*
 * Horizontal strip that inflates one view per adapter item and stops adding tags once their
 * running width would exceed the screen width less 30 dp; taps are reported to an
 * OnTagClickListener with the tapped tag's position.
 */
package com.fennelin.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.util.DensityUtils;
import com.fennelin.news.widget.OnTagClickListener;

/**
 * 定义标签栏的容器
 * 
 */
public class TagView extends LinearLayout implements View.OnClickListener {

	private ListAdapter adapter;
	private OnTagClickListener tagClickListener;
	private int maxWidth;

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		DisplayMetrics displayMetrics = getContext().getResources()
				.getDisplayMetrics();
		maxWidth = displayMetrics.widthPixels
				- DensityUtils.dpToPx(30.0F);
	}

	/**
	 * Each tag is measured as its String text plus 20 dp, with a 15 dp margin before all but the
	 * first. Example: maxWidth 1000 and widths 400, 400, 400 give running totals 400, 800, 1200,
	 * so only two tags are added and later items are skipped even if narrower.
	 */
	protected void layoutTags() {
		int count = adapter.getCount();
		int width = 0;
		for (int i = 0; i < count; i++) {
			View item = adapter.getView(i, null, this);
			String str = (String) adapter.getItem(i);
			TextView t = (TextView) item.findViewById(R.id.basic_title);
			int itemWidth = (int) t.getPaint().measureText(str)
					+ DensityUtils.dpToPx(20.0F);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT);
			if (i != 0) {
				lp.leftMargin = DensityUtils.dpToPx(15.0F);
			}
			width += itemWidth + lp.leftMargin;
			if (width > maxWidth)
				break;
			item.setId(i);
			t.setOnClickListener(this);
			addView(item, i, lp);
		}
	}

	@Override
	public void onClick(View v) {
		Log.d("wh", "tagview onclick");
		// The tapped view is the basic_title TextView; its parent is the item view added at index
		// i, so indexOfChild gives the adapter position.
		if (tagClickListener != null)
			tagClickListener.onTagClick(this, v, indexOfChild((View)v.getParent()));
	}

	public void setAdapter(ListAdapter adapter) {
		if (adapter == null) {
			removeAllViews();
		} else {
			// Old tags are removed first because layoutTags inserts at indices starting from 0.
			if (getChildCount() != 0)
				removeAllViews();
			this.adapter = adapter;
			layoutTags();
		}
	}

	public void setOnTagClickListener(OnTagClickListener clickListener) {
		this.tagClickListener = clickListener;
	}
}
