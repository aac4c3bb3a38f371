package com.fennelin.news.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Called when a tab of a PagerSlidingTabStrip is tapped, with the tab container, the tab and its
 * position.
 */
public interface OnTabClickListener {
    void onTabClick(ViewGroup parent, View view, int pos);
}
