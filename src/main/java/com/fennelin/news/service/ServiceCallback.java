package com.fennelin.news.service;

import com.fennelin.news.bean.NewsInfoBean;

import java.util.ArrayList;

/**
 * What BackgroundLoadService tells the screen about an offline download. Called on the main
 * thread.
 */
public interface ServiceCallback {
	// 开始下载
	void showLoading();

	// 进度文字
	void showStatus(String status);

	void onNewsLoaded(String type, ArrayList<NewsInfoBean> newsList);

	// 下载完成
	void showEmptyState();

	// 下载中断
	void showRetry();

	// 没有离线频道
	void showLoadFailedToast();
}
