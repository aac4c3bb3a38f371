/*
 * Replaces the feed's like_array with users converted from the response and redraws the header's
 * likes. A null response only shows a failure toast.
 */
package com.fennelin.news.activity;

import android.util.Log;

import com.android.volley.Response;
import com.fennelin.news.bean.FeedLikeList;

import java.util.ArrayList;

class FeedLikeListCallback implements Response.Listener<FeedLikeList> {

    final FeedDetailActivity activity;

    FeedLikeListCallback(FeedDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(FeedLikeList response) {
        if (response != null) {
            ArrayList users = activity.toLikeUsers(response.like);
            // Clearing and then refilling keeps the same list object, so any code holding
            // like_array sees the new users.
            activity.feed.like_array.clear();
            activity.feed.like_array.addAll(users);
            activity.headerView.refreshLikes();
            Log.d("wh", "get like list success");
        } else {
            activity.showToast("获取点赞列表失败");
        }
    }
}
