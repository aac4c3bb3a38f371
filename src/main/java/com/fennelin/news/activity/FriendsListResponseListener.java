/*
 * Volley success callback for friends list requests. It parses the JSON into the activity's users,
 * then updates the views by load type: 0 for the first load, 1 for loading more.
 */
package com.fennelin.news.activity;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONObject;

class FriendsListResponseListener implements Response.Listener<JSONObject> {

    final TellFriendActivity activity;
    final int loadType;
    FriendsListResponseListener(TellFriendActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("wh", "friends list : " + response);
        // Parsed before the checks below so users.isEmpty() reflects this response.
        activity.parseUsers(response);
        if (loadType == 0) {// 首次加载
            activity.loadingStub.setVisibility(View.GONE);
            // An empty first result shows the tip view instead of the list.
            if (activity.users.isEmpty()) {
                activity.loginTipView.setVisibility(View.VISIBLE);
            } else {
                activity.loginTipView.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
            }
        } else if (loadType == 1) {// 加载更多
            activity.adapter.notifyDataSetChanged();
        }
        // Reset last, for every load type, so the next page can be requested.
        activity.loading = false;
    }
}
