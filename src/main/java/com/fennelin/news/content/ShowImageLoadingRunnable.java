/*
 * UI-thread task for a tap on a normal image: it shows the element's progress indicator, then
 * reloads the image with the HD flag set.
 */
package com.fennelin.news.content;

import com.fennelin.news.bean.BaseNewsContentBean.NewsContentImageBean;

//点击加载高清图片
class ShowImageLoadingRunnable implements Runnable {
    final NewsContentFragment fragment;
    private NewsContentImageBean image;

    ShowImageLoadingRunnable(NewsContentFragment fragment, NewsContentImageBean image) {
        this.fragment = fragment;
        this.image = image;
    }

    @Override
    public void run() {
        fragment.webView.loadUrl("javascript:showProgress('" + image.id + "')");
        fragment.loadImageWithMode(image, true);
    }
}
