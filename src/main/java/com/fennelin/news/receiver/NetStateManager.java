/*
 * Keeps one process-wide list of NetStateObserver objects and passes connectivity events on to
 * them. NetStateReceiver calls the notify methods, and register attaches that receiver to
 * connectivity-change broadcasts. Adding, removing and every notify call all hold the list's own
 * lock.
 */
package com.fennelin.news.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import java.util.ArrayList;

/**
 * 网络状态观察者
 * 
 */
public class NetStateManager {

	private static NetStateManager instance;

	private final ArrayList<NetStateObserver> observers;
	
	private NetStateReceiver receiver;
	private IntentFilter filter;
	
	private NetStateManager() {
		observers = new ArrayList<NetStateObserver>();
		receiver = new NetStateReceiver();
		filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
	}

	/**
	 * Creates the instance on first call; the second null check inside the class lock stops two
	 * threads that both saw null from each building one.
	 */
	public static NetStateManager getInstance() {
		if (instance == null) {
			synchronized (NetStateManager.class) {
				if (instance == null) {
					instance = new NetStateManager();
				}
			}
		}
		return instance;
	}
	
	public Intent register(Context context){
		// Registers the one receiver built in the constructor; the returned Intent is the current
		// sticky connectivity broadcast, or null if there is none.
		return context.registerReceiver(receiver, filter);
	}

	public void addObserver(NetStateObserver autoUpdateObserver) {
		if (autoUpdateObserver == null) {
			throw new IllegalArgumentException("The observer is null.");
		}
		synchronized (observers) {
			// Membership uses equals, so adding an equal observer twice only logs a warning and
			// keeps a single entry.
			if (observers.contains(autoUpdateObserver)) {
				Log.w("wh", autoUpdateObserver + "observer is already registered");
			} else {
				observers.add(autoUpdateObserver);
			}
		}
	}

	public void removeObserver(NetStateObserver autoUpdateObserver) {
		if (autoUpdateObserver == null) {
			throw new IllegalArgumentException("The observer is null.");
		}
		synchronized (observers) {
			int i = observers.indexOf(autoUpdateObserver);
			if (i == -1) {
				Log.w("wh", autoUpdateObserver + "observer is not register");
			} else {
				observers.remove(i);
			}
		}
	}
	//网络连接
	public void notifyConnected() {
		synchronized (observers) {
			// Walking from the last index down lets an observer remove itself from inside its
			// callback on the same thread without the loop skipping or overrunning an entry.
			for (int i = observers.size() - 1; i >= 0; i--) {
				observers.get(i).onNetConnected();
			}
		}
	}
	//网络断开
	public void notifyDisconnected() {
		synchronized (observers) {
			for (int i = observers.size() - 1; i >= 0; i--) {
				observers.get(i).onNetDisconnected();
			}
		}
	}
	//移动网络
	public void notifyMobile() {
		synchronized (observers) {
			for (int i = observers.size() - 1; i >= 0; i--) {
				observers.get(i).onMobileConnected();
			}
		}
	}
	//wifi
	public void notifyWifi() {
		synchronized (observers) {
			for (int i = observers.size() - 1; i >= 0; i--) {
				observers.get(i).onWifiConnected();
			}
		}
	}

}
