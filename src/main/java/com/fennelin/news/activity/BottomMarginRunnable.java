/*
 * Centres the feed screen's empty layout in the space left under the header, then makes that
 * layout visible.
 */
package com.fennelin.news.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.util.DensityUtils;

class BottomMarginRunnable implements Runnable{
	
	final FriendFeedsActivity activity;
	BottomMarginRunnable(FriendFeedsActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// Header height is 0 until the header is laid out. Example: screenHeight 1920, header 600
		// and 52dp at 156px give a height of 1164.
		int height = NewsApplication.screenHeight - activity.headerView.getHeight() - DensityUtils.dpToPx(52.0F);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.emptyLayout.getLayoutParams();
		// Continuing the example, 70dp at 210px gives a bottom margin of (1164 - 210) / 2 = 477.
		params.bottomMargin = (height - DensityUtils.dpToPx(70.0F)) / 2;
		activity.emptyLayout.setLayoutParams(params);
		activity.emptyLayout.setVisibility(View.VISIBLE);
	}
}
