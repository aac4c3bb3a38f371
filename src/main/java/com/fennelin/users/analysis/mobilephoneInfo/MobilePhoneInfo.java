/*
 * Builds the device-info JSON for a report of type 0. It draws on the display metrics, the
 * telephony service, build constants, the locale, the OpenUdid device id and values CommonUtil
 * stores (version, channel, city, address, a flag). The field first comes from getFirst.
 */
package com.fennelin.users.analysis.mobilephoneInfo;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.fennelin.news.util.OpenUdid;
import com.fennelin.users.analysis.common.CommonUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device info that is sent once (and again when the channel or version changes).
 */
public class MobilePhoneInfo {

	private final Context context;

	public MobilePhoneInfo(Context context) {
		this.context = context;
	}

	/**
	 * 1 until the device info has been built into a report, then 0.
	 */
	public static int getFirst(Context context) {
		// The flag is inverted: unset (false) gives 1, and once it is set the result is 0.
		return CommonUtil.getMInfoFlag(context) ? 0 : 1;
	}

	public JSONObject encapsulationInfo() throws JSONException {
		JSONObject json = new JSONObject();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		json.put("type", 0);
		json.put("device_id", OpenUdid.getOpenUdid(context));
		json.put("first", getFirst(context));
		json.put("package", context.getPackageName());
		json.put("app_version", CommonUtil.getVersion(context));
		json.put("channel_id", CommonUtil.getChannelId(context));
		json.put("os_version", Build.VERSION.RELEASE);
		json.put("sdk_int", Build.VERSION.SDK_INT);
		json.put("manufacturer", Build.MANUFACTURER);
		json.put("model", Build.MODEL);
		// Written as width x height, for example 720x1280.
		json.put("resolution", metrics.widthPixels + "x" + metrics.heightPixels);
		// The telephony service lookup can return null, and then the carrier is an empty string
		// instead of a thrown exception.
		json.put("carrier", tm == null ? "" : tm.getNetworkOperatorName());
		json.put("language", Locale.getDefault().toString());
		json.put("city", CommonUtil.getCity(context));
		json.put("address", CommonUtil.getCityInfo(context));
		json.put("time", String.valueOf(System.currentTimeMillis()));
		return json;
	}
}
