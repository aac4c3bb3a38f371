/*
 * Handles taps on the tab strip: a tap on the tab already showing asks the owner to refresh that
 * page, while a tap on another tab does nothing here.
 */
package com.fennelin.news.content;

import android.view.View;
import android.view.ViewGroup;

import com.fennelin.news.widget.OnTabClickListener;

class TabClickListener implements OnTabClickListener {
    final HomeFragment owner;

    TabClickListener(HomeFragment l) {
        owner = l;
    }

    @Override
    public void onTabClick(ViewGroup parent, View view, int pos) {
        int currentPos = owner.viewPager.getCurrentItem();
        if (pos == currentPos) {
            owner.refreshCurrentPage();
        }
    }
}
