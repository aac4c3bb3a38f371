package com.fennelin.users.analysis.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.fennelin.users.analysis.SdkLock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logging, device state and the SDK's own values in "common_prefs". Writes to those preferences
 * hold SdkLock.localSharedPreferencesLock.
 */
public class CommonUtil {

	private static final String PREFS_NAME = "common_prefs";

	/** The application meta-data that names the market channel. */
	private static final String CHANNEL_META_DATA = "FENNELIN_CHANNEL";

	private CommonUtil() {
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, 0);
	}

	private static void putString(Context context, String key, String value) {
		synchronized (SdkLock.localSharedPreferencesLock) {
			getPrefs(context).edit().putString(key, value).commit();
		}
	}

	public static void printDLog(String tag, String msg) {
		if (CommonConfig.DebugMode) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void printELog(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void printELog(String tag, String msg, Throwable e) {
		Log.e(tag, String.valueOf(msg), e);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The class name of the activity given as context, e.g. "com.fennelin.news.activity.MainActivity".
	 */
	public static String getActivityName(Context context) {
		return context.getClass().getName();
	}

	/**
	 * Now as "yyyy-MM-dd HH:mm:ss".
	 */
	public static String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	/**
	 * A collector uploads its stored rows once it holds this many.
	 */
	public static void SetCountLimited2Report(Context context, int num) {
		synchronized (SdkLock.localSharedPreferencesLock) {
			getPrefs(context).edit().putInt("count_limited_to_report", num).commit();
		}
	}

	public static int getCountLimited2Report(Context context) {
		return getPrefs(context).getInt("count_limited_to_report", 10);
	}

	/**
	 * The channel named in the manifest now; "" when there is none.
	 */
	public static String getChannelIdRealTime(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(CHANNEL_META_DATA) != null) {
				return String.valueOf(info.metaData.get(CHANNEL_META_DATA));
			}
		} catch (Exception e) {
			printELog("fennelin_sdk-getChannelIdRealTime", "", e);
		}
		return "";
	}

	/**
	 * The channel saved at the last device-info upload, or the manifest's before the first one.
	 */
	public static String getChannelId(Context context) {
		String channelId = getPrefs(context).getString("channel_id", null);
		return channelId == null ? getChannelIdRealTime(context) : channelId;
	}

	public static void setChannelId(Context context, String channelId) {
		putString(context, "channel_id", channelId);
	}

	public static String getPreChannelId(Context context) {
		return getPrefs(context).getString("pre_channel_id", "");
	}

	public static void setPreChannelId(Context context, String channelId) {
		putString(context, "pre_channel_id", channelId);
	}

	public static void setLastChannelId(Context context, String channelId) {
		putString(context, "last_channel_id", channelId);
	}

	/**
	 * The app's versionName; "" when it can't be read.
	 */
	public static String getVersion(Context context) {
		try {
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return version == null ? "" : version;
		} catch (Exception e) {
			printELog("fennelin_sdk-getVersion", "", e);
			return "";
		}
	}

	public static String getPreVersion(Context context) {
		return getPrefs(context).getString("pre_version", "");
	}

	public static void savePreVersion(Context context, String version) {
		putString(context, "pre_version", version);
	}

	/**
	 * True once the device info has been built into a report.
	 */
	public static boolean getMInfoFlag(Context context) {
		return getPrefs(context).getBoolean("mobile_info_flag", false);
	}

	public static void setMInfoFlag(Context context, boolean flag) {
		synchronized (SdkLock.localSharedPreferencesLock) {
			getPrefs(context).edit().putBoolean("mobile_info_flag", flag).commit();
		}
	}

	/**
	 * Saves the last located city (e.g. "北京市") and address.
	 */
	public static void saveCity(Context context, String city, String cityInfo) {
		synchronized (SdkLock.localSharedPreferencesLock) {
			getPrefs(context).edit().putString("city", city).putString("city_info", cityInfo).commit();
		}
	}

	/**
	 * The last located city, "" before the first fix.
	 */
	public static String getCity(Context context) {
		return getPrefs(context).getString("city", "");
	}

	/**
	 * The last located address, "" before the first fix.
	 */
	public static String getCityInfo(Context context) {
		return getPrefs(context).getString("city_info", "");
	}
}
