package com.fennelin.news.receiver;

/**
 * 
 * 网络状态观察者
 */
public interface NetStateObserver {
	//判断本地是否有网络连接
	void onNetConnected();
	//判断本地是否有网络断开
	void onNetDisconnected();
	//判断本地是否处于mobile网络..
	void onMobileConnected();
	//判断本地是否处于wifi网络..
	void onWifiConnected();
}
