/*
 * Callback for a guide page to learn which position is now selected.
 */
package com.fennelin.news.activity;

public interface PageChangeListener {
	void onPageChanged(int position);
}
