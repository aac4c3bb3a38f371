/*
 * Applies the extra data fetched for an article (votes, comment count, thumbnails) to
 * NewsContentActivity and its fragments. For PK-type articles it pushes the vote counts to the web
 * fragment and mirrors them into the article's more_cols. It then shows or hides the comment
 * badge, stores the count on the article and writes it to the local database.
 */
package com.fennelin.news.activity;

import android.view.View;

import com.fennelin.news.bean.NewsExtrasBean;
import com.fennelin.news.bean.NewsPKExtraInfoBean;
import com.fennelin.news.http.JsonResponseHandler;
import com.fennelin.news.util.LogUtils2;
import com.fennelin.news.util.MessageTypeUtil;
import com.fennelin.news.util.NewsDbUtils;

class NewsExtrasCallback extends JsonResponseHandler<NewsExtrasBean> {

	final NewsContentActivity activity;

	NewsExtrasCallback(NewsContentActivity context) {
		activity = context;
	}


	@Override
	public void onFailure(int statusCode, Throwable error) {
		LogUtils2.error("news extra failure", error);
	}

	@Override
	public void onSuccess(int statusCode, NewsExtrasBean response, String rawBody) {
		if(response.status == 1){
			activity.newsExtras = response;


			if (MessageTypeUtil.isTypeSix(activity.newsType)) { // 产品PK
				activity.webFragment.updatePkVotes(response.approveNum,
						response.disapproveNum,  response.isJoined);

				NewsPKExtraInfoBean moreCols = activity.newsInfo.getMore_cols();
				// The article may have no more_cols, so a fresh bean is attached before the counts
				// are copied in.
				if (moreCols == null) {
					moreCols = new NewsPKExtraInfoBean();
					activity.newsInfo.setMore_cols(moreCols);
				}
				moreCols.setApproveNum(response.approveNum);
				moreCols.setDisapproveNum(response.disapproveNum);

			}
			activity.commentFragment.bindExtras(response);


			// A count of zero hides the badge and leaves activity.commentCount unchanged.
			if(response.c_num>0){
				activity.commentCountView.setText(String.valueOf(response.c_num));
				activity.commentCount = response.c_num;
				activity.commentCountView.setVisibility(View.VISIBLE);
			}else{
				activity.commentCountView.setVisibility(View.GONE);
			}

			activity.newsInfo.setComment_size(response.c_num);

			//更新本地数据库记录
			NewsDbUtils.updateCommentCounts(activity.newsInfo);
			//设置itype
			if(activity.newsInfo.thumbs == null){
				// Thumbnails are taken from the reply only when the article had none. For news
				// type 1 the itype is then recomputed from them.
				activity.newsInfo.thumbs = response.thumbs;
				if(activity.newsType == 1){
					activity.itype = MessageTypeUtil.getRecipientCountType(activity.newsInfo.thumbs);
					activity.newsInfo.setItype(activity.itype);
				}
			}
		}else{
			onFailure(0,null);
		}
	}
}
