/*
 * Handles a failed comment-list request by logging the error, showing a network toast and clearing
 * the activity's loading flag.
 */
package com.fennelin.news.activity;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class CommentLoadErrorListener implements ErrorListener{
	
	final FeedDetailActivity activity;

	CommentLoadErrorListener(FeedDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("wh", "get comment list error : " + error);
		activity.showToast("网络不给力，请稍后重试");
		// Clearing the flag lets a later comment load start.
		activity.loading = false;
	}

}
