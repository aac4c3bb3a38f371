/*
 * Listener for ordinary article images. After a download it points the matching web view element
 * at the disk-cache file and clears its retry and progress overlays; on failure it only hides the
 * progress indicator. Exceptions in both callbacks are swallowed, so a failed cache lookup or
 * script call does not reach the image loader.
 */
package com.fennelin.news.content;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.fennelin.news.bean.BaseNewsContentBean.NewsContentImageBean;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

// 通用的图片加载
class ImageLoadListener implements ImageLoadingListener {
    final NewsContentFragment fragment;
    private NewsContentImageBean image;

    ImageLoadListener(NewsContentFragment fragment, NewsContentImageBean image) {
        this.fragment = fragment;
        this.image = image;
    }

    //图片加载完毕后，用 js 替换为本地图片
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (image != null) {
            // Cleared before the guard, so the bean is not left marked as loading when the
            // fragment is gone.
            image.isLoading = false;
        }

        if (fragment.isDetached() || fragment.webView == null || image == null
                || TextUtils.isEmpty(image.id)) {
            return;
        }

        try {
            // The loaded bitmap is not used; the web view reads the image from this cached file.
            final File file = fragment.imageLoader.getDiskCache().get(imageUri);
            if (file == null) {
                return;
            }
            final String path = file.getPath();
            if (!TextUtils.isEmpty(path)) {
                fragment.webView.loadUrl("javascript:replaceArticalImgNew('" + image.id + "', '" + path + "')");
                // Hides any retry image left over from an earlier failed load.
                fragment.webView.loadUrl("javascript:hideRetryImage('" + image.id + "')");
                fragment.webView.loadUrl("javascript:hideProgress('" + image.id + "')");
                image.isLoading = false;
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }

    //图片加载失败，隐藏加载进度
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        try {
            if (fragment.isDetached() || fragment.webView == null || image == null
                    || TextUtils.isEmpty(image.id)) {
                return;
            }
            fragment.webView.loadUrl("javascript:hideProgress('" + image.id + "')");

            image.isLoading = false;

        } catch (Exception e) {
            // 忽略异常
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        // Set so that JsBridge.onClickImage and reloadFailImage skip this image while the load
        // runs.
        image.isLoading = true;
    }

}
