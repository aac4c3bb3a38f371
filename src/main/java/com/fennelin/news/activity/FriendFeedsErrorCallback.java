/*
 * Handles a failed friend feeds request the same way as a null response: it dismisses the mode's
 * progress view, shows a toast, and sets up the empty state if no feeds are loaded.
 */
package com.fennelin.news.activity;

import com.fennelin.news.R;
import android.util.Log;
import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class FriendFeedsErrorCallback implements ErrorListener{

	final FriendFeedsActivity activity;
	final int mode;
	
	
	FriendFeedsErrorCallback(FriendFeedsActivity activity, int mode){
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("wh", "获取好友动态列表出错 ： Msg : " + error.toString());
				
		if (mode == 0) {
			activity.loadingStub.setVisibility(View.GONE);
		} else if (mode == 1) {
			activity.pullListView.onRefreshComplete();
		}
		
		activity.showToast("网络不给力，请稍后重试");
		
		if(activity.feedList.isEmpty()){
			activity.postDelayedRefresh();
			activity.emptyText.setText(R.string.no_feeds_content);
		} else {
			activity.emptyLayout.setVisibility(View.GONE);
		}
		
		// Resetting the flag lets the refresh listener start a new request.
		activity.isRequesting = false;

	}

}
