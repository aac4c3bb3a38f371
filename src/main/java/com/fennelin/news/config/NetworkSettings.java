package com.fennelin.news.config;

import android.content.Context;

import com.fennelin.news.support.AppPreferences;

/**
 * The network settings that ConnectionStateReceiver reads, kept in AppPreferences.
 */
public class NetworkSettings {

	private static volatile NetworkSettings instance;

	private final AppPreferences settings;

	private NetworkSettings(Context context) {
		settings = AppPreferences.getInstance(context);
	}

	public static NetworkSettings getInstance(Context context) {
		if (instance == null) {
			synchronized (NetworkSettings.class) {
				if (instance == null) {
					instance = new NetworkSettings(context);
				}
			}
		}
		return instance;
	}

	/**
	 * True when the user chose to be spared images on mobile data (no-image mode), the same
	 * setting NetStateReceiver reads on a mobile connection.
	 */
	public boolean isAlerted() {
		return settings.isNoImageMode();
	}
}
