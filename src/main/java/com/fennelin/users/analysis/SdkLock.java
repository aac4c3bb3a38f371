package com.fennelin.users.analysis;

/**
 * Locks shared by the whole SDK: one for its SQLite database, one for writes to "common_prefs".
 */
public class SdkLock {

	public static final Object sqliteLock = new Object();

	public static final Object localSharedPreferencesLock = new Object();

	private SdkLock() {
	}
}
