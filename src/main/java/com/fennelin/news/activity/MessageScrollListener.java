/*
 * Loads the next page of messages (mode 2) when scrolling stops on the last row, no load is
 * running, and the network is available.
 */
package com.fennelin.news.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.fennelin.news.util.NetworkUtil;

class MessageScrollListener implements OnScrollListener{

	final MyMessageActivity activity;
	
	MessageScrollListener(MyMessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			if (!activity.loading && NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
				activity.loadMessages(2);
			}
		}
	}
	

}
