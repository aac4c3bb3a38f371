package com.fennelin.news.net;

import android.content.Context;

import com.fennelin.news.receiver.NetStateManager;

/**
 * Passes the connection changes that ConnectionStateReceiver sees on to the tasks that depend on
 * the network: the observers listed in NetStateManager, among them the application and the
 * offline download service, which ends a running download when the connection goes.
 */
public class NetworkTaskManager {

	private static volatile NetworkTaskManager instance;

	private final NetStateManager stateManager;

	private NetworkTaskManager() {
		stateManager = NetStateManager.getInstance();
	}

	/**
	 * The context is not kept; the observers live in the process-wide NetStateManager.
	 */
	public static NetworkTaskManager getInstance(Context context) {
		if (instance == null) {
			synchronized (NetworkTaskManager.class) {
				if (instance == null) {
					instance = new NetworkTaskManager();
				}
			}
		}
		return instance;
	}

	public void onConnected() {
		stateManager.notifyConnected();
	}

	public void onDisconnected() {
		stateManager.notifyDisconnected();
	}

	public void onMobileConnected() {
		stateManager.notifyMobile();
	}

	public void onWifiConnected() {
		stateManager.notifyWifi();
	}
}
