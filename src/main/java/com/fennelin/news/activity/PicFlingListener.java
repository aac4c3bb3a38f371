/*
 * Gesture listener for PicScanActivity that shows a "no more" toast when the user flings past
 * either end of the picture pager.
 */
package com.fennelin.news.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fennelin.news.util.ToastUtils;

class PicFlingListener extends GestureDetector.SimpleOnGestureListener {

	final PicScanActivity activity;

	PicFlingListener(PicScanActivity context) {
		activity = context;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
						   float velocityX, float velocityY) {
		// Negative horizontal travel is a leftward fling toward later pages, so it only matters on
		// the last page; rightward travel only matters on page 0. Zero travel shows nothing.
		if ((e2.getX() - e1.getX()) < 0) {
			if (activity.viewPager.getCurrentItem() == activity.pageList.size() - 1) {
				ToastUtils.showToast("木有啦，亲");
			}
		} else if ((e2.getX() - e1.getX()) > 0) {
			if (activity.viewPager.getCurrentItem() == 0) {
				ToastUtils.showToast("木有啦，亲");
			}
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
