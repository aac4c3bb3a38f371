/*
 * Volley error callback for a friends list request, created with that request's load type.
 */
package com.fennelin.news.activity;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FriendsListErrorListener implements Response.ErrorListener{

    final TellFriendActivity activity;
    final int loadType;
    FriendsListErrorListener(TellFriendActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("wh", "get friend error : " + error.getMessage());
        // Only a failed first load (type 0) swaps the loading stub for the tip view; a failed
        // load-more leaves the current list on screen.
        if (loadType == 0) {// 首次加载
            activity.loadingStub.setVisibility(View.GONE);
            activity.loginTipView.setVisibility(View.VISIBLE);
        }
        // Cleared in every case so a later load can start.
        activity.loading = false;
    }
}
