/*
 * The web view clients use this callback to report loading state, title, failure, readiness and
 * progress.
 */
package com.fennelin.news.content;

public interface ContentCallback {

    // 设置正在加载状态
    public void setLoading(boolean loading);

    // 设置标题
    public void onTitleChanged(String title);

    // 加载失败
    public void onLoadFailed();

    // 页面加载完毕
    public void onPageReady();

    // 更新加载进度为 progress
    public void animateIn(final int progress);

}
