/*
 * Hides the error view and retries the first message load (mode 0).
 */
package com.fennelin.news.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MessageRetryClickListener implements OnClickListener{

	final MyMessageActivity activity;
	
	MessageRetryClickListener(MyMessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.errorStub.setVisibility(View.GONE);
		activity.loadMessages(0);
	}

}
