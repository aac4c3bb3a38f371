/*
 * Forwards text confirmed in a text dialog to the activity's profile upload, passing it as the
 * only non-null argument.
 */
package com.fennelin.news.activity;

import com.fennelin.news.comment.TextConfirmListener;

class AccountManageListener implements TextConfirmListener{

	final AccountManageActivity activity;
	
	AccountManageListener(AccountManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTextConfirmed(String text) {
		activity.uploadProfile(null, text, null);
	}

}
