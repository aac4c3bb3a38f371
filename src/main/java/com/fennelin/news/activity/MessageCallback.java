/*
 * Applies a message list reply. Mode 0 is the first load, mode 1 is a refresh and mode 2 appends.
 * The empty stub is shown only when no messages are held.
 */
package com.fennelin.news.activity;

import android.view.View;

import com.android.volley.Response;
import com.fennelin.news.bean.MyMsgList;

class MessageCallback implements Response.Listener<MyMsgList>{

	final MyMessageActivity activity;
	final int mode;
	
	MessageCallback(MyMessageActivity activity, int mode){
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	public void onResponse(MyMsgList response) {
		if(response != null){
			if(response.status == 1){
				if (mode == 0) {
					activity.loadingStub.setVisibility(View.GONE);
				} else if (mode == 1) {
					activity.pullToRefreshList.onRefreshComplete();
					// A refresh clears the list before new messages are added.
					activity.messages.clear();
				} 
				
				activity.messages.addAll(response.dongtai);
				activity.adapter.notifyDataSetChanged();
				
				if(response.dongtai.isEmpty() && activity.messages.isEmpty()){
					activity.emptyStub.setVisibility(View.VISIBLE);
				} else {
					activity.emptyStub.setVisibility(View.GONE);
				}
							
			} else if(response.status == 0){
				// On status 0 the list is kept and only the progress views and the empty stub are
				// updated.
				activity.showToast("获取消息失败 ：" + response.msg);

				if (mode == 0) {
					activity.loadingStub.setVisibility(View.GONE);
				} else if (mode == 1) {
					activity.pullToRefreshList.onRefreshComplete();
				}
				
				if(activity.messages.isEmpty()){
					activity.emptyStub.setVisibility(View.VISIBLE);
				} else {
					activity.emptyStub.setVisibility(View.GONE);
				}
			} 
			
		} 
	
		// Always reset, including for a null response or an unknown status.
		activity.loading = false;
	}

}
