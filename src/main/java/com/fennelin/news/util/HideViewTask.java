/*
 * Runnable that hides the held TextView (GONE) when run; LikeViewHelper posts it after a
 * one-second delay.
 */
package com.fennelin.news.util;

import android.view.View;
import android.widget.TextView;

final class HideViewTask implements Runnable {

	final TextView textView;
	
	HideViewTask(TextView textView) {
		this.textView = textView;
	}
	
	@Override
	public void run() {
		textView.setVisibility(View.GONE);
	}

}
