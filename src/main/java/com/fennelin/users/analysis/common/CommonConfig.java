package com.fennelin.users.analysis.common;

/**
 * Settings of the SDK, set by the app through DataCollect or directly.
 */
public class CommonConfig {

	/** Where every report is posted; NewsApplication sets it from the string upload_path. */
	public static String UPLOAD_USERINFO_PATH = null;

	/** Where custom logs are posted; null posts them to UPLOAD_USERINFO_PATH. */
	public static String CUSTOM_LOG_HOST = null;

	/** Debug logs are printed only in debug mode. */
	public static boolean DebugMode = false;

	/** A pause older than this starts a new session on the next resume of the same activity. */
	public static long SESSION_CONTINUE_MILLIS = 30000;

	private CommonConfig() {
	}
}
