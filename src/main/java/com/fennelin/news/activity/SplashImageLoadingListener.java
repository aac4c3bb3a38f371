/*
 * Image loader listener for the splash ad; only completion is handled. When an image finishes
 * loading, it looks the uri up in the loader's disk cache and saves the local file path in prefs,
 * together with the current ad tag, uri and type.
 */
package com.fennelin.news.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

class SplashImageLoadingListener implements ImageLoadingListener {

    final SplashActivity activity;
    SplashImageLoadingListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Nothing is saved if either the loader or the prefs is missing.
        if (activity.imageLoader == null || activity.prefs == null) {
            return;
        }
        DiskCache diskCache = activity.imageLoader.getDiskCache();
        if (diskCache != null) {
            File file = diskCache.get(imageUri);
            // Null when the image has no file in the disk cache, and then no path is saved.
            if (file != null) {
                String originPic = file.getPath();
                // adTag and adType are read at completion time, so they hold what
                // SplashAdResponseListener set last.
                activity.prefs.savePreAd(activity.adTag, originPic,
                        imageUri, activity.adType);
            }
        }

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
