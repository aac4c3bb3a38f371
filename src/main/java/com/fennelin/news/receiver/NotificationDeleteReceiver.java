package com.fennelin.news.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听推送通知的删除后的矫正
 * 
 *
 */
public class NotificationDeleteReceiver extends BroadcastReceiver {
	final SinglePushReceiver pushReceiver;

	// The notification's delete intent names this class, so the system makes it from the manifest.
	public NotificationDeleteReceiver() {
		this(null);
	}

	NotificationDeleteReceiver(SinglePushReceiver singlePushReceiver) {
		this.pushReceiver = singlePushReceiver;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && context != null) {
			// -1 means the "type" extra is missing.
			int id = intent.getIntExtra("type", -1);
			if (id != -1 && SinglePushReceiver.activeNotificationIds != null) {
				// Boxed with Integer.valueOf, so remove(Object) drops the id value rather than the
				// element at that index.
				SinglePushReceiver.activeNotificationIds.remove(Integer.valueOf(id));
			}
		}
	}
}
