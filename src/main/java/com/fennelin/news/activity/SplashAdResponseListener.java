/*
 * Handles the splash ad reply. It saves the next ad id, each image and the redirect title and url
 * in prefs, and loads each image from the network unless the splash is already launched. A status
 * 1 reply with no images shows the cached ad instead, if nothing is launched yet.
 */
package com.fennelin.news.activity;

import com.android.volley.Response;
import com.fennelin.news.bean.ADResultBean;

class SplashAdResponseListener implements Response.Listener<ADResultBean> {

    final SplashActivity activity;
    SplashAdResponseListener(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(ADResultBean response) {
        // Set first, for any reply, so LocalPicFallbackRunnable no longer shows the cached ad.
        activity.useCachedAd = true;
        if (response != null && response.status == 1 && response.img != null) {
            // 缓存广告信息
            activity.adTag = response.nextAdId;
            if (response.img.size() > 0) {
                for (int i = 0; i < response.img.size(); i++) {
                    // adType holds the type of the image handled most recently;
                    // SplashImageLoadingListener saves it with the downloaded file.
                    activity.adType = response.img.get(i).imgType;
                    String url = response.img.get(i).url;
                    activity.prefs.savePreAd(activity.adTag, "", url,
                            activity.adType);

                    activity.redirectTitle = response.redirectTitle;
                    activity.redirectUrl = response.redirectUrl;
                    activity.prefs.setPreAdTitle(activity.redirectTitle);
                    activity.prefs.setRedirectUrl(activity.redirectUrl);

                    // 如果已经显示了缓存图片，那么不再重新加载网络图片
                    if (activity.launched) {
                        break;
                    }
                    activity.imageLoader.displayImage(url, activity.adImage,
                            activity.adImageOptions, activity.adLoadListener);
                }
            } else if (!activity.launched) {
                activity.showCachedAd();
            }
        } else {// 没有广告，显示缓存优先
            // A null reply or a status other than 1 shows nothing here.
            if (response != null && response.status == 1 && response.img == null
                    && !activity.launched) {
                activity.showCachedAd();
            }
        }
    }
}
