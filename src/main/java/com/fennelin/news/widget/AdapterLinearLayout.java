/*
 * Vertical LinearLayout that builds one child view per adapter item all at once. It does no view
 * recycling and registers no data-set observer, so later adapter changes appear only after
 * setAdapter is called again. Each child's id is set to its position, and its clicks come back to
 * this class, which forwards the view and that id to the AdapterItemClickListener.
 */
package com.fennelin.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class AdapterLinearLayout extends LinearLayout implements OnClickListener {
	private ListAdapter adapter = null;
	private AdapterItemClickListener itemClickListener = null;

	public AdapterLinearLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public AdapterLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	protected void addAdapterViews() {
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View view = adapter.getView(i, null, this);
			LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			// Ids are overwritten with 0..count-1, so onClick can read the item position straight
			// from the view id.
			view.setId(i);
			view.setOnClickListener(this);
			addView(view, i, params);
		}
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(v, v.getId());
		}
	}

	public void setAdapter(ListAdapter altAdapter) {
		if (altAdapter == null && getChildCount() != 0) {
			removeAllViews();
			return;
		}
		if (getChildCount() != 0) {
			removeAllViews();
		}
		adapter = altAdapter;
		addAdapterViews();
	}

	public void setOnItemClickListener(AdapterItemClickListener listener) {
		itemClickListener = listener;
	}
}
