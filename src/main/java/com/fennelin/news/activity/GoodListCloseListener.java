/*
 * Closes the good list screen when the close view is clicked.
 */
package com.fennelin.news.activity;

import android.view.View;
import android.view.View.OnClickListener;

class GoodListCloseListener implements OnClickListener{

	final GoodListActivity activity;
	GoodListCloseListener(GoodListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
