/*
 * Turns connectivity-change broadcasts into NetStateManager notifications and decides whether the
 * image loader may fetch pictures over the network. A connected state sends notifyConnected
 * followed by the mobile or wifi notice; any other state, or missing network info, sends
 * notifyDisconnected.
 */
package com.fennelin.news.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.support.AppPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络状态变化的广播
 */
public class NetStateReceiver extends BroadcastReceiver {
	private NetStateManager manager;
	private AppPreferences settings;
	@Override
	public void onReceive(Context context, Intent intent) {
		//如果相等的话就说明网络状态发生了变化
		if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			
			NetworkInfo info = (NetworkInfo)intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			manager = NetStateManager.getInstance();
			// Wifi always sets NewsApplication.isReady to true; mobile sets it to false only in
			// no-image mode, and otherwise, like any other connected type, keeps the earlier value
			// when the image loader reads it.
			if (info != null && NetworkInfo.State.CONNECTED.equals(info.getState())) {
				settings = AppPreferences.getInstance(NewsApplication.getInstance());
				boolean isNoImageMode = settings.isNoImageMode();
				
				manager.notifyConnected();

				if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					manager.notifyMobile();
					
					if (isNoImageMode) {
						NewsApplication.isReady=false;
					}
				}
				else if (ConnectivityManager.TYPE_WIFI == info.getType()) {
					manager.notifyWifi();
					NewsApplication.isReady=true;
				}
				// pictures come from the network only while isReady holds
				ImageLoader.getInstance().denyNetworkDownloads(!NewsApplication.isReady);
			}else{
				manager.notifyDisconnected();
			}
		}
	}
}
