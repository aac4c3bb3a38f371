/*
 * Connection to the background download service for OriginalDownloadSettingActivity's settings
 * screen. Once connected, it stores the service and disables the download button while a download
 * is running, enabling it otherwise.
 */
package com.fennelin.news.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fennelin.news.service.BackgroundBinder;

class OfflineServiceConnection implements ServiceConnection {

	final OfflineDownloadSettingActivity activity;

	OfflineServiceConnection(OfflineDownloadSettingActivity context) {
		activity = context;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.loadService = ((BackgroundBinder) service).getService();
		// A null service from the binder also leaves the button enabled.
		if (activity.loadService != null && activity.loadService.isRunning()) {
			activity.downloadButton.setEnabled(false);
		} else {
			activity.downloadButton.setEnabled(true);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
