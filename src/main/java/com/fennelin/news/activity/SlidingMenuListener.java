/*
 * Sets the title alpha from the sliding menu's state: 1 when open, 0 when closed, and the slide
 * fraction in between.
 */
package com.fennelin.news.activity;

import com.fennelin.news.widget.SlidingMenuLikeQQ.SlideListener;

class SlidingMenuListener implements SlideListener{
	
	final MainActivity activity;
	
	SlidingMenuListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSlideOpened() {
		activity.app.setTitleAlpha(1.0f);
	}

	@Override
	public void onSlide(float percent) {
		// The endpoints are left to the opened and closed callbacks. For example, 0.4 sets alpha
		// 0.4, while 0 or 1 changes nothing here.
		if(percent < 1f && percent > 0f){
			activity.app.setTitleAlpha(percent);
		}
	}

	@Override
	public void onSlideClosed() {
		activity.app.setTitleAlpha(0f);
	}

}
