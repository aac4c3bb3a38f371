/*
 * Applies a friend feeds reply. Mode 0 is the first load, mode 1 is a refresh and mode 2 loads a
 * further page. A null response is handled like a failed request.
 */
package com.fennelin.news.activity;

import com.fennelin.news.R;
import android.view.View;

import com.android.volley.Response;
import com.fennelin.news.bean.FriendFeedsList;

class FriendFeedsCallback implements Response.Listener<FriendFeedsList>{

	final FriendFeedsActivity activity;
	final int mode;
	
	
	FriendFeedsCallback(FriendFeedsActivity activity, int mode){
		this.activity = activity;
		this.mode = mode;
	}
	
	
	@Override
	public void onResponse(FriendFeedsList response) {
		if (response != null) {
			if (mode == 0) {
				activity.loadingStub.setVisibility(View.GONE);
			} else if (mode == 1) {
				activity.pullListView.onRefreshComplete();				
				// A refresh clears the list before the new page is added, so the list is replaced
				// rather than extended.
				activity.feedList.clear();
			} else if (mode == 2) {

			}
			
			// Items pass through filterDeletedFeeds before they are shown.
			activity.feedList.addAll(activity.filterDeletedFeeds(response.dongtai));
			activity.feedAdapter.notifyDataSetChanged();
			
			// With nothing to show, a delayed refresh is posted and the empty text is set.
			// Otherwise the empty layout is hidden.
			if(response.dongtai.isEmpty() && activity.feedList.isEmpty()){
				activity.postDelayedRefresh();
				activity.emptyText.setText(R.string.no_feeds_content);
			} else {
				activity.emptyLayout.setVisibility(View.GONE);
			}
			
			// A short page marks the end. For example, 7 items sets isEnd, while 10 items leaves
			// paging open.
			if (response.dongtai.size() < 10) {
				activity.isEnd = true;
			} else {
				activity.isEnd = false;
			}

		} else {
			if (mode == 0) {
				activity.loadingStub.setVisibility(View.GONE);
			} else if (mode == 1) {
				activity.pullListView.onRefreshComplete();
				
			} else if (mode == 2) {

			}

			activity.showToast("网络不给力，请稍后重试");
			
			if(activity.feedList.isEmpty()){
				activity.postDelayedRefresh();
				activity.emptyText.setText(R.string.no_feeds_content);
			} else {
				activity.emptyLayout.setVisibility(View.GONE);
			}
			
		}
		
		// Runs on both branches, so another request can start afterwards.
		activity.isRequesting = false;
	}
}
