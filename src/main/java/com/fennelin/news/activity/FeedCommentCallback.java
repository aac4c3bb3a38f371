/*
 * Applies a fetched comment page to the feed detail screen. Mode 0 replaces the comment list and
 * mode 1 appends to it. The result is mirrored into the feed's comment_array, and the activity
 * result is set to RESULT_OK.
 */
package com.fennelin.news.activity;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.fennelin.news.bean.FeedCommentList;
import com.fennelin.news.bean.UserComment;

import java.util.ArrayList;

class FeedCommentCallback implements Response.Listener<FeedCommentList>{
	
	final FeedDetailActivity activity;
	final int mode;
	
	FeedCommentCallback(FeedDetailActivity activity, int mode){
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	public void onResponse(FeedCommentList response) {
		if(response != null) {
			if(response.status == 1){
				ArrayList<UserComment> newComments = activity.toUserComments(response.comments);
				// Mode 1 has no extra step. It falls through to addAll, so new comments are
				// appended after the existing ones.
				if(mode == 0){
					activity.comments.clear();
					
				} else if(mode == 1){
					
				}
				 
				activity.comments.addAll(newComments);
				activity.commentAdapter.notifyDataSetChanged();
				
				// The feed's own array is rebuilt from the whole merged list, not only from the
				// new page.
				activity.feed.comment_array.clear();
				activity.feed.comment_array.addAll(activity.comments);
				
				Log.d("wh", "get comment list success");
				
				activity.setResult(Activity.RESULT_OK);
				
			} else if(response.status ==  0){
				Log.d("wh", "获取评论列表失败 " + response.msg);
				activity.showToast("获取评论列表失败");	
			}
			
		} else {
			activity.showToast("获取评论列表失败");	
		}
		
		// Runs for every outcome, including a null response or an unknown status, so loading never
		// stays stuck.
		activity.loading = false;
	}

}
