/*
 * Toggles the soft keyboard through the context held by the owning CommentDialog. Because it
 * toggles, a keyboard that is already visible would be hidden.
 */
package com.fennelin.news.comment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowSoftInputRunnable implements Runnable {
	final CommentDialog owner;
	ShowSoftInputRunnable(CommentDialog owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
