/*
 * Posted by CharLimitInputDialog.showKeyboard to toggle the soft keyboard. toggleSoftInput flips
 * the current state, so it opens a hidden keyboard and would hide one already open.
 */
package com.fennelin.news.comment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowCharLimitKeyboardRunnable implements Runnable {
	
	final CharLimitInputDialog owner;
	
	ShowCharLimitKeyboardRunnable(CharLimitInputDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
