/*
 * Keeps the three-page guide in step with swipes. On each page change it moves the focused dot,
 * hides the dots on the last page, and tells that page's cached fragment about the change.
 */
package com.fennelin.news.activity;

import com.fennelin.news.R;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fennelin.news.content.ContentPageFragment;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener{

	final GuideActivity2 activity;
	
	GuidePageChangeListener(GuideActivity2 activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		((View) activity.dotViews.get(activity.currentPage)).setBackgroundResource(R.drawable.dot_normal);
		((View) activity.dotViews.get(position)).setBackgroundResource(R.drawable.dot_focused);
		activity.currentPage = position;
		
		// Position 2 is the last of the three pages.
		if (position == 2) {
			activity.dotsLayout.setVisibility(View.GONE);
		} else {
			activity.dotsLayout.setVisibility(View.VISIBLE);
		}
		
		// The cache is keyed by the position string that GuidePagerAdapter writes. A page with no
		// cached fragment gets no callback.
		activity.pageListener = (ContentPageFragment) activity.fragmentCache.get(position + "");
		if (activity.pageListener != null) {
			activity.pageListener.onPageChanged(position);
		}
	}
}
