/*
 * Job that toggles the soft keyboard for PhoneLoginActivity.
 */
package com.fennelin.news.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

	final PhoneLoginActivity activity;

	ShowKeyboardRunnable(PhoneLoginActivity context) {
		activity = context;
	}

	@Override
	public void run() {
		// Show keyboard
		InputMethodManager inputMethodManager = (InputMethodManager)
				activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's current state, so the keyboard appears only if it
		// is hidden at that moment.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
