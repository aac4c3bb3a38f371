/*
 * Starts a feed refresh on pull only when no request is running and the network is available.
 */
package com.fennelin.news.activity;

import android.widget.ListView;

import com.fennelin.news.util.NetworkUtil;
import com.fennelin.pulltorefresh.library.PullToRefreshBase;
import com.fennelin.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class FriendFeedsRefreshListener implements OnRefreshListener<ListView>{

	final FriendFeedsActivity activity;
	
	FriendFeedsRefreshListener(FriendFeedsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!activity.isRequesting && NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			activity.loadFeeds(1);
		} else {
			// Ending the refresh here stops the pull indicator when no request is sent.
			refreshView.onRefreshComplete();
		}
	}

}
