/*
 * Fragment pager over PicScanActivity.pageList. Each page becomes an ImageFragment for that
 * entry's URL and source type, wired to the activity's shared PicToolbarToggler, the application
 * context and the GIF key list.
 */
package com.fennelin.news.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.fennelin.news.bean.ExtrasImgBean;
import com.fennelin.news.content.ImageFragment;

class PicPagerAdapter extends FragmentStatePagerAdapter {

	final PicScanActivity activity;

	public PicPagerAdapter(PicScanActivity context, FragmentManager fm) {
		super(fm);
		activity = context;
	}

	@Override
	public int getCount() {
		return activity.pageList.size() > 0 ? activity.pageList.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		Log.i("tt", activity.pageList.get(position).sourceType + "");
		ImageFragment fragment = ImageFragment.newInstance(activity.pageList.get(position).url, position
				, activity.pageList.get(position).sourceType);

		// The toggler is created on the first page request and then shared by every fragment.
		if (null == activity.pageAdapter) {
			activity.pageAdapter = new PicToolbarToggler(activity);
		}

		// extrasImgMap needs an entry for each page key, because that entry's thumb size is read
		// for logging.
		ExtrasImgBean extrasImgBean = activity.extrasImgMap.get(activity.pageList.get(position).key);
		Log.i("gif", "w:" + extrasImgBean.thumbWidth + "h:" + extrasImgBean.thumbHeight + " name:" + activity.pageList.get(position).title);

		fragment.setListener(activity.pageAdapter);
		fragment.setContext(activity.getApplicationContext());
		fragment.setGifList(activity.gifKeyList);

		return fragment;
	}
}
