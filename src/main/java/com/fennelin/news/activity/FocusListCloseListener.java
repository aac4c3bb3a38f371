/*
 * Closes the focus list screen when the close view is clicked.
 */
package com.fennelin.news.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FocusListCloseListener implements OnClickListener{
	
	final FocusListActivity activity;

	FocusListCloseListener(FocusListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
