/*
 * Builds ShareSDK parameter objects to share a ShareBean's title, link and image to Sina Weibo and
 * WeChat Moments. The Weibo text limits the title text to 110 characters in total, and Moments
 * uses a bundled drawable when the bean has no image URL.
 */
package com.fennelin.news.util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.ShareBean;

public class ShareUtils {

    public static SinaWeibo.ShareParams buildWeiboParams(String activityTitle, ShareBean shareBean) {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        String shareContent = "";

        // An activity title of 110 or more characters is cut to its first 110, and the bean title
        // is left out.
        if (activityTitle.length() >= 110) {// 上来就超标
            shareContent = " 【" + activityTitle.substring(0, 110) + "】 " + shareBean.url + " （分享自 @示例账号 ）";
        } else {
            // Otherwise the bean title is shortened in place, which changes the caller's
            // ShareBean. An activity title of 100 characters with a bean title of 30 keeps 10
            // title characters.
            if (activityTitle.length() + shareBean.title.length() > 110) {
                shareBean.title = shareBean.title.substring(0, 110 - activityTitle.length());
            }
            shareContent = activityTitle + " //" + "【" + shareBean.title + "】 " + shareBean.url + " （分享自 @示例账号 ）";
        }
        sp.setText(shareContent);

        if (!TextUtils.isEmpty(shareBean.imageUrl)) {
            sp.setImageUrl(shareBean.imageUrl);
        }
        return sp;
    }

    public static WechatMoments.ShareParams buildMomentsParams(String activityTitle, ShareBean shareBean) {
        WechatMoments.ShareParams momentSP = new WechatMoments.ShareParams();
        momentSP.setTitle(shareBean.title);
        momentSP.setText(shareBean.title);
        momentSP.setUrl(shareBean.url);
        momentSP.setShareType(4);// 设置分享的内容类型为网页

        if (!TextUtils.isEmpty(shareBean.imageUrl)) {
            momentSP.setImageUrl(shareBean.imageUrl);
        } else {
            momentSP.setImageData(BitmapFactory.decodeResource(NewsApplication.getInstance().getResources(), R.drawable.default_share));
        }

        return momentSP;
    }
}
