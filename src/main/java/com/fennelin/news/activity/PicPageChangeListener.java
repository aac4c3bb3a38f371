/*
 * Updates PicScanActivity when the pager selects a new page. The title, page counter, collected
 * state, collect icon and current newsId all come from that page's PicInfo.
 */
package com.fennelin.news.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class PicPageChangeListener implements OnPageChangeListener {

	final PicScanActivity activity;

	PicPageChangeListener(PicScanActivity context) {
		activity = context;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Indices past the end of pageList are ignored.
		if (arg0 < activity.pageList.size()) {
			PicInfo info = activity.pageList.get(arg0);
			activity.titleLabel.setText(info.title);
			// The counter shows info.position as stored, not the pager index.
			activity.pageIndexText.setText(info.position + "");
			activity.pageTotalText.setText("/" + info.total);
			activity.isCollected = activity.collectManager.isCollected(info.key);
			activity.updateCollectIcon(info.gif);
			activity.newsId = info.key;
		}
	}
}
