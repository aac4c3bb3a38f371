/*
 * Handles the server's reply to a posted comment. On status 1 it updates the shown and stored
 * comment count, deletes the matching draft, and shows a success toast.
 */
package com.fennelin.news.activity;

import android.text.TextUtils;
import android.view.View;

import com.fennelin.news.bean.CommentResBean;
import com.fennelin.news.http.JsonResponseHandler;
import com.fennelin.news.support.CommentDraft;
import com.fennelin.news.util.NewsDbUtils;

class CommentPostCallback extends JsonResponseHandler<CommentResBean>{

	final NewsContentActivity activity;
	final String newsId;
	final String refCid;
	
	CommentPostCallback(NewsContentActivity activity, String newsId, String refCid){
		this.activity = activity;
		this.newsId = newsId;
		this.refCid = refCid;
	}
	
	@Override
	public void onSuccess(int statusCode, CommentResBean response,
			String errorResponse) {
		// A status other than 1 changes nothing and shows no toast.
		if(response.status == 1) {
			if(activity.newsExtras != null){
				activity.newsExtras.c_num = response.c_num;
				activity.commentCountView.setText(String.valueOf(activity.newsExtras.c_num));
				activity.commentCount = activity.newsExtras.c_num;
				activity.commentCountView.setVisibility(View.VISIBLE);
				// The new count is also written to the news database, so the stored count matches
				// the displayed one.
				NewsDbUtils.updateCommentSize(newsId, activity.commentCount);

			}
			
			
			// A top-level comment's draft is keyed by newsId alone. A reply's draft uses
			// newsId_refCid, so newsId "123" with refCid "45" gives "123_45".
			if(TextUtils.isEmpty(refCid)){
				CommentDraft.getInstance().removeDraft(newsId);
			} else {
				CommentDraft.getInstance().removeDraft(newsId + "_" + refCid);
			}
			
			activity.showToast("发表成功");
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		activity.showToast("发表失败");
	}

}
