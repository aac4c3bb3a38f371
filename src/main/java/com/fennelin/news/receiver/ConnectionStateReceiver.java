/*
 * Handles connectivity-change broadcasts by telling NetworkTaskManager whether the network dropped
 * or came up, and of which type. On connection it also sets NewsApplication.isReady, which then
 * decides whether ImageLoader may fetch images over the network.
 */
package com.fennelin.news.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.config.NetworkSettings;
import com.fennelin.news.net.NetworkTaskManager;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络连接状态监听
 * 
 */
public class ConnectionStateReceiver extends BroadcastReceiver {
    
	private NetworkTaskManager networkTaskManager;
	private NetworkSettings networkSettings;
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}

		String action = intent.getAction();
		if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
			NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			networkTaskManager = NetworkTaskManager.getInstance(NewsApplication.getInstance());
			// A missing NetworkInfo extra is handled the same way as a disconnect.
			if (info == null || !NetworkInfo.State.CONNECTED.equals(info.getState())) {
				// 监听网络断开的消息
				networkTaskManager.onDisconnected();
			} else {
				// 监听网络连接的消息
				networkSettings = NetworkSettings.getInstance(NewsApplication.getInstance());
				// Read before onConnected runs, so the mobile branch uses the flag as it stood
				// when the broadcast arrived.
				boolean alreadyAlerted = networkSettings.isAlerted();
				
				networkTaskManager.onConnected();
				
				if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					networkTaskManager.onMobileConnected();
					// On mobile, isReady is cleared only after the user was alerted. Otherwise it
					// keeps its previous value.
					if(alreadyAlerted) {
						NewsApplication.isReady = false;
					}
				} else if (ConnectivityManager.TYPE_WIFI == info.getType()) {
					networkTaskManager.onWifiConnected();
				    // Only Wi-Fi sets the flag to true; other types, such as ethernet, leave it as
				    // it was.
				    NewsApplication.isReady = true;
				}
				// E.g. mobile with alreadyAlerted true sets isReady false, so downloads are
				// denied; Wi-Fi sets it true, so they are allowed.
				ImageLoader.getInstance().denyNetworkDownloads(!NewsApplication.isReady);
			}
		}
	}
}
