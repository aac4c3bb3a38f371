/*
 * Receives the bundle from the comment dialog, posts the comment through
 * FriendFeedAdapter.commentFeed, then may share the feed's news to Weibo or WeChat Moments. One
 * instance is shared by all dialogs opened from the same adapter.
 */
package com.fennelin.news.adapter;

import android.os.Bundle;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fennelin.news.comment.BundleListener;
import com.fennelin.news.support.ShareManager;
import com.fennelin.news.util.ShareUtils;
import com.fennelin.news.util.ToastUtils;

class ShareResultCallback implements BundleListener {
    final FriendFeedAdapter adapter;

    ShareResultCallback(FriendFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBundleReady(Bundle bundle) {
        String dtid = bundle.getString("dtid");
        String comment = bundle.getString("comment");
        String dttype = bundle.getString("dtType");

        int position = bundle.getInt("position");
        // The comment is sent before any share and whatever the share flags are; a missing flag
        // reads as false.
        adapter.commentFeed(comment, dtid, position, dttype);

        boolean sina = bundle.getBoolean("isSinaShare");
        boolean tencent = bundle.getBoolean("isTencentShare");
        if (sina) {
            // buildShareBean is called separately for each share target and returns null when the
            // adapter has no feed list.
            ShareManager.getInstance().share(SinaWeibo.NAME, ShareUtils.buildWeiboParams(comment, adapter.buildShareBean(position)), null);
        }
        if (tencent) {
            // The check is made against the Wechat client, but the post goes to WechatMoments.
            // Without a valid client, only a toast is shown.
            if(ShareManager.getInstance().isClientValid2(Wechat.NAME))
                ShareManager.getInstance().share(WechatMoments.NAME, ShareUtils.buildMomentsParams(comment, adapter.buildShareBean(position)), null);
            else{
                ToastUtils.showToast("您尚未安装微信或微信版本过低");
            }
        }
    }

}
