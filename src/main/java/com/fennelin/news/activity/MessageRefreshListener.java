/*
 * Starts a mode 1 message refresh when the user pulls to refresh. MessageCallback ends it.
 */
package com.fennelin.news.activity;

import android.widget.ListView;

import com.fennelin.pulltorefresh.library.PullToRefreshBase;
import com.fennelin.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class MessageRefreshListener implements OnRefreshListener<ListView>{

	final MyMessageActivity activity;
	
	MessageRefreshListener(MyMessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMessages(1);
	}
}
