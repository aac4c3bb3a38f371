/*
 * Starts a mode 1 focus list reload when the user pulls to refresh. FocusListCallback ends the
 * refresh.
 */
package com.fennelin.news.activity;

import android.widget.ListView;

import com.fennelin.pulltorefresh.library.PullToRefreshBase;
import com.fennelin.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class FocusListRefreshListener implements OnRefreshListener<ListView>{

	final FocusListActivity activity;
	
	FocusListRefreshListener(FocusListActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadData(1);
	}

}
