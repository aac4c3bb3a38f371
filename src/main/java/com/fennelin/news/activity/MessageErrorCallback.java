/*
 * Handles a failed message request by dismissing the mode's progress view and showing a toast. The
 * error stub is shown only when no messages are loaded.
 */
package com.fennelin.news.activity;

import android.util.Log;
import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class MessageErrorCallback implements ErrorListener{

	final MyMessageActivity activity;
	final int mode;
	MessageErrorCallback(MyMessageActivity activity, int mode){
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
		// The status code is logged only when the error carries a response with data.
		if(error.networkResponse != null && error.networkResponse.data != null){
			Log.e("wh", "get msg error code  : " + error.networkResponse.statusCode);
		}
		
		if (mode == 0) {
			activity.loadingStub.setVisibility(View.GONE);
		} else if (mode == 1) {
			activity.pullToRefreshList.onRefreshComplete();
		} 
		
		activity.showToast("网络不给力，请稍后重试");
		if(activity.messages.isEmpty()){
			activity.emptyStub.setVisibility(View.GONE);
			activity.errorStub.setVisibility(View.VISIBLE);
		} else {
			activity.emptyStub.setVisibility(View.GONE);
		}
		
		activity.loading = false;
	}
}
