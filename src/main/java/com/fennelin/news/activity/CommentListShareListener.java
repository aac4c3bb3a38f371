/*
 * Takes a submitted comment and posts it through the activity with the quoted comment id and the
 * activity's item and comment types. It can then share the comment text to Sina Weibo, WeChat
 * Moments or both, depending on the flags in the bundle.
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

class CommentListShareListener implements CommentSubmitListener {

    final CommentListActivity activity;

    CommentListShareListener(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSubmit(Bundle data) {
        String custCid = data.getString("refcid");// 被引用评论id
        String comment = data.getString("comment");// 评论原文
        String nid = data.getString("nid");// 新闻id
        activity.postComment(nid, custCid, comment, activity.itype, activity.ctype);

        boolean isSinaShare = data.getBoolean("isSinaShare");
        boolean isTencentShare = data.getBoolean("isTencentShare");
        // Sina sharing needs shareBean; with a null bean it is skipped without any notice.
        if(isSinaShare && activity.shareBean != null) {
            ShareManager.getInstance().share(SinaWeibo.NAME, ShareUtils.buildWeiboParams(comment, activity.shareBean), null);
        }

        if(isTencentShare){
            // Moments sharing is checked against the WeChat client first; without a usable client
            // the user gets a toast instead.
            if(ShareManager.getInstance().isClientValid2(Wechat.NAME)) {
                ShareManager.getInstance().share(WechatMoments.NAME, ShareUtils.buildMomentsParams(comment, activity.shareBean), null);
            } else {
                ToastUtils.showToast("您尚未安装微信或微信版本过低");
            }
        }
    }
}
