package com.fennelin.news.widget;

import android.view.View;

/**
 * Click callback of AdapterLinearLayout: the clicked child and its adapter position.
 */
public interface AdapterItemClickListener {
	void onItemClick(View view, int position);
}
