/*
 * Builds the three guide page fragments and records each in the activity's fragment cache under
 * its position string.
 */
package com.fennelin.news.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fennelin.news.content.ContentPageFragment;

class GuidePagerAdapter extends FragmentPagerAdapter{
	
	final GuideActivity2 activity;

	public GuidePagerAdapter(GuideActivity2 activity, FragmentManager fm){
		super(fm);
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Fragment getItem(int position) {
		// The activity's shared launchExtras bundle is updated with this page's position and
		// setting flag before it is handed to the new fragment.
		activity.launchExtras.putInt("position", position);
		activity.launchExtras.putBoolean("isFromSetting", activity.isFromSetting);
		activity.currentFragment = ContentPageFragment.newInstance(position, activity.launchExtras);        
		// GuidePageChangeListener looks the fragment up here to notify it of page changes.
		activity.fragmentCache.put(position + "", activity.currentFragment);
		
		return activity.currentFragment;
	}

}
