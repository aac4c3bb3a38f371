/*
 * Applies a focus-list reply. Mode 0 is the first load, mode 1 is a pull-to-refresh and mode 2
 * appends the next page. The first successful load, or a refresh before any list exists, creates
 * the adapter. Later replies change the shared friends list in place and notify the adapter.
 */
package com.fennelin.news.activity;

import android.view.View;

import com.fennelin.news.adapter.FriendListAdapter;
import com.fennelin.news.bean.FocusList;
import com.fennelin.news.http.JsonResponseHandler;

class FocusListCallback extends JsonResponseHandler<FocusList>{

	final int mode;
	final FocusListActivity activity;
	
	FocusListCallback(FocusListActivity activity, int mode){
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	public void onSuccess(int statusCode, FocusList response,
			String errorResponse) {
		
		// The loading stub (mode 0) or the refresh spinner (mode 1) is dismissed before the status
		// is checked, so it goes away on server errors too.
		if(mode == 0){	
			activity.emptyStub.setVisibility(View.GONE);
		}else if(mode == 1){
			activity.refreshList.onRefreshComplete();
		}		
		
		if(response.status == 1) {
			if(mode == 0 || (mode == 1 && activity.friends == null)){
				// Mode 0, or a refresh before any list exists, builds the adapter over the response
				// list itself. Modes 1 and 2 then modify that same list.
				activity.friends = response.nvshen;
				activity.adapter = new FriendListAdapter(activity, activity.friends);
				activity.listView.setAdapter(activity.adapter);
				
			} else if(mode == 1){
				// Clearing and then adding keeps the same list object, which the adapter still
				// holds.
				activity.friends.clear();
				activity.friends.addAll(response.nvshen);
				activity.adapter.notifyDataSetChanged();
			} else if (mode == 2){
				activity.friends.addAll(response.nvshen);
				activity.adapter.notifyDataSetChanged();
				
				// an empty page stops further loading on scroll
				if(response.nvshen.isEmpty()){
					activity.loading = true;
				}
				
			}
			
			// The empty text follows the merged list, not the size of the latest page.
			if(activity.friends != null && activity.friends.isEmpty()){
				activity.emptyText.setVisibility(View.VISIBLE);
			} else {
				activity.emptyText.setVisibility(View.GONE);
			}
			
		} else if(response.status == 0 ){
			// Status 0 shows the server message and leaves the list unchanged.
			activity.showToast(response.msg);
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		// Only the first load swaps in the network error view. A failed refresh or page keeps the
		// current list.
		if(mode == 0){
			activity.emptyStub.setVisibility(View.GONE);
			activity.networkErrorStub.setVisibility(View.VISIBLE);
		}else if(mode == 1){
			activity.refreshList.onRefreshComplete();
		}		
		
		activity.showToast("网络不给力");
	}

}
