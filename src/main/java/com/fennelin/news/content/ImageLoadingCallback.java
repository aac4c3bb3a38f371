/*
 * Universal Image Loader listener for an ImageFragment's static image. On success it sets state 1,
 * hides the spinner, placeholder and status, and lets adjustLongImage pick a long-image mode from
 * the bitmap's proportions. On failure it sets state 2, shows the retry placeholder and toasts an
 * error.
 */
package com.fennelin.news.content;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.fennelin.news.util.ToastUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadingCallback extends SimpleImageLoadingListener {

    final ImageFragment fragment;

    ImageLoadingCallback(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {

        fragment.progressLoadState = 1;

        fragment.hideProgress();
        fragment.hidePlaceholder();
        fragment.hideStatus();

        Log.i("jj", "图片加载成功");
        fragment.adjustLongImage(loadedImage);

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        fragment.progressLoadState = 2;

        fragment.hideProgress();
        fragment.showPlaceholder();
        fragment.hideStatus();

        ToastUtils.showToast("图片加载失败!");

    }
}
