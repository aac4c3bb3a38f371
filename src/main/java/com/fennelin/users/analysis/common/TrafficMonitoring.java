package com.fennelin.users.analysis.common;

import android.net.TrafficStats;

/**
 * Bytes an app (by uid) has sent and received since boot, as TrafficStats counts them.
 */
public class TrafficMonitoring {

	private TrafficMonitoring() {
	}

	public static long monitoringEachApplicationSend(int uid) {
		return TrafficStats.getUidTxBytes(uid);
	}

	public static long monitoringEachApplicationReceive(int uid) {
		return TrafficStats.getUidRxBytes(uid);
	}
}
