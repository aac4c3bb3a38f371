/*
 * UI-thread task behind the page's retry tap: it swaps the failed image's retry overlay for a
 * progress indicator, then reloads the image.
 */
package com.fennelin.news.content;

import com.fennelin.news.bean.BaseNewsContentBean.NewsContentImageBean;

//处理加载失败的图片
class RetryImageRunnable implements Runnable {
    final NewsContentFragment fragment;
    private NewsContentImageBean image;

    RetryImageRunnable(NewsContentFragment fragment, NewsContentImageBean image) {
        this.fragment = fragment;
        this.image = image;
    }

    @Override
    public void run() {
        //隐藏加载失败界面，显示加载进度；重新加载图片
        fragment.webView.loadUrl("javascript:hideRetryImage('" + image.id + "')");
        fragment.webView.loadUrl("javascript:showProgress('" + image.id + "')");
        // Passes false, unlike the true that ShowImageLoadingRunnable passes for an HD load.
        fragment.loadImageWithMode(image, false);
    }
}
