/*
 * Fallback for the splash screen: if no ad reply has set useCachedAd yet, it marks the splash
 * launched and shows the cached ad.
 */
package com.fennelin.news.activity;

import android.util.Log;

class LocalPicFallbackRunnable implements Runnable {

    final SplashActivity activity;
    LocalPicFallbackRunnable(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        Log.d("local_pic", "1s之后显示本地的图片");
        if (!activity.useCachedAd) {
            // Set before showing so SplashAdResponseListener no longer starts a network image
            // load.
            activity.launched = true;
            activity.showCachedAd();
        }
    }
}
