/*
 * Handles a submitted comment. It posts the comment, then shares it according to the bundle's
 * flags. isSinaShare shares to Sina Weibo. isTencentShare shares to WeChat Moments, or shows a
 * toast when the WeChat client check fails.
 */
package com.fennelin.news.activity;

import android.os.Bundle;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fennelin.news.comment.CommentSubmitListener;
import com.fennelin.news.support.ShareManager;
import com.fennelin.news.util.ShareUtils;
import com.fennelin.news.util.ToastUtils;

class ShareRequestListener implements CommentSubmitListener{

	final NewsContentActivity activity;
	
	ShareRequestListener(NewsContentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSubmit(Bundle bundle) {
		String refCid = bundle.getString("refcid");
		String comment = bundle.getString("comment");
		String nid = bundle.getString("nid");

		// The comment is posted before any share, whatever the share flags are.
		activity.postComment(nid, refCid, comment);
		
		boolean isSinaShare = bundle.getBoolean("isSinaShare");
		boolean isTencentShare = bundle.getBoolean("isTencentShare");
		if(isSinaShare){
			ShareManager.getInstance().share(SinaWeibo.NAME, ShareUtils.buildWeiboParams(comment,activity.buildShareBean()), null);
		}
		if(isTencentShare){			
			// The client check uses Wechat.NAME, while the share goes to WechatMoments.NAME.
			if(ShareManager.getInstance().isClientValid2(Wechat.NAME)) {
				ShareManager.getInstance().share(WechatMoments.NAME, ShareUtils.buildMomentsParams(comment,activity.buildShareBean()), null);
			} else {
				ToastUtils.showToast("您尚未安装微信或微信版本过低");
			}
		}

	}
}
