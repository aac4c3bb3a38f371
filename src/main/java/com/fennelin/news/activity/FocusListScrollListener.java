/*
 * Loads the next focus list page (mode 2) when scrolling stops with the last row visible.
 */
package com.fennelin.news.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class FocusListScrollListener implements OnScrollListener{
	final FocusListActivity activity;
	
	FocusListScrollListener(FocusListActivity activity){
		this.activity = activity;
	}
	
	@Override

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
			// A null or empty list never starts paging. The loading flag, which is set after an
			// empty page arrives, stops further requests.
			if(activity.friends != null && !activity.friends.isEmpty()){
				if (!activity.loading) {
					activity.loadData(2);
				}
			}
		}
			
	}

}
