/*
 * Image loader listener that puts a downloaded image into the article web view by its element id,
 * first enlarging the element to HD size when showHd is set. The callbacks keep the bean's
 * isLoading flag in step with the load, so JsBridge ignores repeat taps while it runs. The web
 * view gets the disk-cache file path, not the bitmap, so the file must still be in the cache when
 * loading completes.
 */
package com.fennelin.news.content;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.fennelin.news.bean.BaseNewsContentBean.NewsContentImageBean;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

class HdImageLoadListener implements ImageLoadingListener {
    final NewsContentFragment fragment;
    private NewsContentImageBean image;
    /**
     * When true, the element is resized to HD size, and a failed load leaves the current picture
     * in place instead of showing the retry image.
     */
    private boolean showHd;

    HdImageLoadListener(NewsContentFragment fragment, NewsContentImageBean image, boolean showHd) {
        this.fragment = fragment;
        this.image = image;
        this.showHd = showHd;
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        image.isLoading = false;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (image != null) {
            image.isLoading = false;
        }

        // Skips all web view work once the fragment is detached or the view is gone, and when
        // there is no element id to target.
        if (fragment.isDetached() || fragment.webView == null || image == null
                || TextUtils.isEmpty(image.id)) {
            return;
        }

        final File file = fragment.imageLoader.getDiskCache().get(imageUri);
        if (file == null) {
            return;
        }

        final String path = file.getPath();
        if (!TextUtils.isEmpty(path)) {
            if (showHd) {
                image.isHDShow = true;
                // computeImageSize returns the width in r[0] and the height in r[1];
                // replaceCSSImage resizes the element before its source is swapped.
                final int[] r = fragment.computeImageSize(true, image.width, image.height);
                fragment.webView.loadUrl("javascript:replaceCSSImage('" + image.id + "'," + r[0] + "," + r[1] + ")");
            }

            fragment.webView.loadUrl("javascript:replaceArticalImgNew('" + image.id + "', '" + path + "')");
            fragment.webView.loadUrl("javascript:hideProgress('" + image.id + "')");
            image.isLoading = false;
        }
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

        if (fragment.isDetached() || fragment.webView == null || image == null
                || TextUtils.isEmpty(image.id)) {
            return;
        }
        if (!showHd) {
            //普通图片显示加载失败图片
            fragment.webView.loadUrl("javascript:showRetryImage('" + image.id + "')");
        }
        fragment.webView.loadUrl("javascript:hideProgress('" + image.id + "')");
        image.isLoading = false;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        image.isLoading = true;
    }

}
