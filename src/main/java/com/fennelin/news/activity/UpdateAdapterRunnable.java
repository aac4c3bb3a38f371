/*
 * UI-thread step that finishes LoadPicsRunnable. It attaches the pager adapter, jumps to
 * currentPage, works out whether that page is collected, refreshes the page info, hides the
 * progress view and sets the collect icon.
 */
package com.fennelin.news.activity;

import com.fennelin.news.R;

class UpdateAdapterRunnable implements Runnable {

	final LoadPicsRunnable parent;

	UpdateAdapterRunnable(LoadPicsRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.viewPager.setAdapter(parent.activity.pagerAdapter);

		parent.activity.viewPager.setCurrentItem(parent.activity.currentPage);
		// The collected flag is recomputed only when currentPage is in range and a collect manager
		// exists; otherwise its previous value decides the icon.
		if (parent.activity.pageList != null && parent.activity.currentPage < parent.activity.pageList.size()) {
			PicInfo info2 = parent.activity.pageList.get(parent.activity.currentPage);
			if (info2 != null && parent.activity.collectManager != null)
				parent.activity.isCollected = parent.activity.collectManager.isCollected(info2.key);
		}
		parent.activity.updatePageInfo(parent.activity.currentPage);

		parent.activity.hideProgress();

		//update collect button icon
		if (parent.activity.isCollected) {
			parent.activity.collectButton.setImageResource(R.drawable.common_ic_like);
		} else {
			parent.activity.collectButton.setImageResource(R.drawable.picscan_ic_like_gray);
		}
	}
}
