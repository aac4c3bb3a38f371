/*
 * Keeps the report reason within maxReasonLength characters and shows how many characters remain
 * in the counter text.
 */
package com.fennelin.news.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class WordCountWatcher implements TextWatcher {

	final ReportActivity activity;

	WordCountWatcher(ReportActivity context) {
		activity = context;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		String hint;
		// Overlong text is cut and written back with the cursor at the end. For example, with a
		// limit of 100, a 105-character paste becomes 100 characters and the counter shows 0
		// remaining.
		if(text.length() > activity.maxReasonLength){
			//this method will call afterTextChanged() again
			text = text.substring(0, activity.maxReasonLength);
			activity.reasonEdit.setText(text);
			activity.reasonEdit.setSelection(activity.maxReasonLength); //游标移到最后
		}
		int remainCount = activity.maxReasonLength - text.length();
		// Blank or whitespace-only text shows the full limit rather than the limit minus the
		// spaces.
		if (TextUtils.isEmpty(text.trim())) {
			hint = "还可输入" + activity.maxReasonLength + "字";
		} else {
			hint = "还可输入" + remainCount + "字";
		}
		activity.counterText.setText(hint);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
}
