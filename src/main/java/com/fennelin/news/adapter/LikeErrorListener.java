/*
 * Handles a failed like request from FriendFeedAdapter.likeFeed: it logs the Volley error, shows a
 * network-failure toast and re-enables the button that ReplyClickListener disabled before sending,
 * so the user can tap again.
 */
package com.fennelin.news.adapter;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;

class LikeErrorListener implements com.android.volley.Response.ErrorListener {
    final FriendFeedAdapter adapter;
    final TextView button;

    LikeErrorListener(FriendFeedAdapter adapter, TextView oldValue) {
        this.adapter = adapter;
        button = oldValue;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("wh", "add good to comment error : " + volleyError);
        Toast.makeText(adapter.context, "点赞失败，网络不给力", Toast.LENGTH_SHORT).show();
        button.setEnabled(true);
    }
}
