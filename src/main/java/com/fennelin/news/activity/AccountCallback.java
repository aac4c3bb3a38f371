/*
 * Forwards the text confirmed in a text-entry dialog to AccountManageActivity.uploadProfile as its
 * third argument, with the first two arguments null.
 */
package com.fennelin.news.activity;

import com.fennelin.news.comment.TextConfirmListener;

class AccountCallback implements TextConfirmListener {
	final AccountManageActivity activity;

	AccountCallback(AccountManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextConfirmed(String text) {
		activity.uploadProfile(null, null, text);
	}
}
