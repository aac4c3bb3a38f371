/*
 * Delayed step of ReportCheckedListener that smoothly scrolls the report form to one report item
 * height, read from the dimension resources.
 */
package com.fennelin.news.activity;

import com.fennelin.news.R;

class ReportScrollRunnable implements Runnable {

	final ReportCheckedListener parent;

	ReportScrollRunnable(ReportCheckedListener listener) {
		this.parent = listener;
	}

	@Override
	public void run() {
		parent.activity.contentScroll.smoothScrollTo(0, (int) parent.activity.getResources().getDimension(R.dimen.report_item_height));
	}
}
