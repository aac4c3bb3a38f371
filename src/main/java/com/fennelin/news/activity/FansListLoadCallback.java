/*
 * Applies a fans list response for load mode 0 (first load), 1 (pull-to-refresh) or 2 (next page).
 * On status 1 it fills or extends the friends list and toggles the empty text, and on status 0 it
 * shows the server message. Failures show a network toast, plus the network error view on a first
 * load.
 */
package com.fennelin.news.activity;

import android.view.View;

import com.fennelin.news.adapter.FriendListAdapter;
import com.fennelin.news.bean.FansList;
import com.fennelin.news.http.JsonResponseHandler;

class FansListLoadCallback extends JsonResponseHandler<FansList> {

    final FansListActivity activity;
    final int mode;

    FansListLoadCallback(FansListActivity  activity,int mode){
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(int statusCode, FansList response, String errorMsg) {
        // The mode 0 stub and the mode 1 refresh animation are ended before the status check, so
        // they also end on status 0 or any other value.
        if (mode == 0) {
            activity.emptyStub.setVisibility(View.GONE);
        } else if (mode == 1) {
            activity.refreshList.onRefreshComplete();
        }
        if (response.status == 1) {
            if (mode == 0 || (mode == 1 && (activity.friends == null || activity.adapter == null))) {
                // Mode 0, and a mode 1 refresh with no list or adapter yet, replace both the list
                // and the adapter. Otherwise modes 1 and 2 reuse them; mode 2 needs a prior success.
                activity.friends = response.diaosi;
                activity.adapter = new FriendListAdapter(activity,activity.friends);
                activity.listView.setAdapter(activity.adapter);
            } else if (mode == 1) {
                activity.friends.clear();
                activity.friends.addAll(response.diaosi);
                activity.adapter.notifyDataSetChanged();
            } else if (mode == 2) {
                activity.friends.addAll(response.diaosi);
                activity.adapter.notifyDataSetChanged();
                // An empty next page sets loading to true, which the scroll listener reads to stop
                // asking for more pages.
                if (response.diaosi.isEmpty()) {
                    activity.loading = true;
                }
            }
            // A null friends list leaves the empty text hidden.
            if (activity.friends != null && activity.friends.isEmpty()) {
                activity.emptyText.setVisibility(View.VISIBLE);
            } else {
                activity.emptyText.setVisibility(View.GONE);
            }
        } else if (response.status == 0){
            activity.showToast(response.msg);
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable error) {
        if (mode == 0) {
            activity.emptyStub.setVisibility(View.GONE);
            activity.networkErrorStub.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            activity.refreshList.onRefreshComplete();
        }
        activity.showToast("网络不给力");
    }
}
