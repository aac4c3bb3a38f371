package com.fennelin.news.activity;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A leftward fling on the last guide page leaves the guide for the main screen.
 */
class GuideGestureListener extends GestureDetector.SimpleOnGestureListener {

	final GuideActivity activity;

	GuideGestureListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean lastPage = activity.viewPager != null
				&& activity.viewPager.getCurrentItem() == GuideActivity.guideImageIds.length - 1;
		// Mostly horizontal and towards the left, as if turning past the last page.
		if (lastPage && velocityX < 0 && Math.abs(velocityX) > Math.abs(velocityY)
				&& !activity.isFinishing()) {
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
			return true;
		}
		return false;
	}
}
