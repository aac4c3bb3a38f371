/*
 * Reacts to a report reason being picked in ReportActivity. Option 5 reveals the free-text box and
 * counter, focuses it and calls setInputVisible(1); any other option hides them and calls
 * setInputVisible(2).
 */
package com.fennelin.news.activity;

import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import com.fennelin.news.R;

class ReportCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final ReportActivity activity;

	ReportCheckedListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rd_option_5) {
			activity.reasonEdit.setVisibility(View.VISIBLE);
			activity.counterText.setVisibility(View.VISIBLE);
			activity.reasonEdit.requestFocus();
			activity.setInputVisible(1);
		} else {
			activity.reasonEdit.setVisibility(View.GONE);
			activity.counterText.setVisibility(View.GONE);
			activity.setInputVisible(2);
		}
		activity.contentScroll.setSmoothScrollingEnabled(true);
		// ReportScrollRunnable scrolls the content after 300 ms, while the selection is passed to
		// the activity immediately.
		new Handler().postDelayed(new ReportScrollRunnable(this), 300);
		activity.onReportTypeSelected(checkedId);
	}
}
