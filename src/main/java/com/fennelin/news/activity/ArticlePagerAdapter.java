/*
 * Supplies a two-page tab pager, with an article collection fragment at position 0 and a picture
 * collection fragment at position 1. Page titles come from a fixed two-entry array indexed by
 * position.
 */
package com.fennelin.news.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fennelin.news.content.CollectNewsFragment;
import com.fennelin.news.content.CollectPicFragment;

class ArticlePagerAdapter extends FragmentPagerAdapter {
	private static final String[] titles = { "文章", "图片" };

	public ArticlePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	/**
	 * Returning POSITION_NONE makes the ViewPager treat every page as changed whenever
	 * notifyDataSetChanged is called.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			CollectNewsFragment fragment = CollectNewsFragment.newInstance();
			return fragment;
		} else if (position == 1) {
			CollectPicFragment fragment = CollectPicFragment.newInstance();
			return fragment;
		}
		// Only positions 0 and 1 exist, because getCount returns 2.
		return null;
	}

}
