/*
 * Produces a per-install device id and hands callers only an MD5 hash of it. getOpenUdid loads the
 * raw id and its creation time from SharedPreferences into static fields. On first use it instead
 * generates one, trying the Wi-Fi MAC, Android id, IMEI, Bluetooth MAC and finally a random UUID,
 * then saves it. getUdidForKey and getOpenUdidValue read the static id, which is null until
 * getOpenUdid has run.
 */
package com.fennelin.news.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.fennelin.users.analysis.common.CommonUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

@SuppressLint("DefaultLocale")
public class OpenUdid {
	
	/**
	 * Raw id, prefixed by its source except for the random fallback; null until loaded or
	 * generated.
	 */
	private static String openUdid = null;
	/**
	 * Milliseconds at which the id was generated; 0 means none yet.
	 */
	private static long udidTimestamp = 0;

    private static final String TAG = OpenUdid.class.getName();

    /**
     * 获取上一次的缓存数据,为空则是未进行过初始化
     */
    public static String getOpenUdidValue(){
    	return openUdid;
    }

	/**
	 * 此方法为获取设备id
	 */
	public static String getOpenUdid(Context context) {
		// Once openUdid is set, later calls skip the preferences and reuse the static value.
		if (openUdid == null) {
			try {
				SharedPreferences prefs = context.getSharedPreferences("common_prefs", 0);
                final String udid = prefs.getString("openudid", null);
                final long timestamp = prefs.getLong("time", 0l);

                // A missing id or a zero time both trigger generation, and the new pair overwrites
                // what was stored.
                if (udid == null || timestamp == 0l) {
                	generateOpenUdidInContext(context);
                    final SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("openudid", openUdid);
                    editor.putLong("time", udidTimestamp);
                    editor.commit();
                } else {
                    openUdid = udid;
                    udidTimestamp = timestamp;
                }
			} catch (Exception e) {
	            // Failures are only logged; the id can stay null and is then hashed as the text
	            // "null".
	            CommonUtil.printDLog(TAG, e.getMessage() == null ? "syncContext error" : e.getMessage());
			}
			
		}
		
		// Callers get the MD5 of "com.fennelin.<id>", never the raw id.
		return getUdidForKey("com.fennelin") == null ? "" : getUdidForKey("com.fennelin");
	}

	/**
	 * 返回md5方式编码结果
	 */
	public static String getUdidForKey(String key) {
		String udid;
		udid = getOpenUdidValue();
		// For example, key "com.fennelin" and id "ANDROID:x" hash the string "com.fennelin.ANDROID:x".
		udid = md5(String.format("%s.%s", key, udid));
		return udid;
	}

	/**
	 * 自定义md5编码
	 */
	public static String md5(final String string) {
        MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			CommonUtil.printELog(TAG + "-Md5", "",e);
			md5 = null;
		}
        md5.update(string.getBytes(), 0, string.length());
        byte[] messageDigest = md5.digest();
        String hexString = new String();
        for (int i = 0; i < messageDigest.length; i++) {
            // Masking turns a negative byte such as -1 into 255 ("ff"); bytes up to 0x0F get a
            // leading zero, so 0x0A becomes "0a" and the result is always 32 hex digits.
            final int b = (int) messageDigest[i] & 0xFF;
            if (b <= 0x0F)
                hexString += "0";
            hexString += Integer.toHexString(b);
        }
        return hexString.toUpperCase();
	}

	/**
	 * 获取蓝牙mac地址
	 */
	private static void generateBluetoothId() {
		try {
			String mac = BluetoothAdapter.getDefaultAdapter().getAddress();
			// A null address or the platform placeholder address counts as unavailable and leaves
			// openUdid unchanged.
			if (mac != null && !mac.equals("02:00:00:00:00:00")) {
				openUdid = "BTMAC:" + mac;
				udidTimestamp = System.currentTimeMillis();
			}
		} catch (Exception e) {
			CommonUtil.printELog(TAG + "-generateBlueToothId", "",e);
		}

	}

	/**
	 * 上下文或udid获取
	 */
	private static void generateOpenUdidInContext(Context context) {
		// Each generator sets openUdid only on success, so the first source that yields a value is
		// kept.
		CommonUtil.printDLog(TAG + "-generateOpenUDIDInContext", "Generating openUDID");
		generateWifiId(context);
		if (openUdid != null) {
			return;
		}
		final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The Android id is rejected when null, 14 characters or shorter, or equal to one fixed
		// value; IMEI, Bluetooth and random ids are then tried in that order.
		if (androidId == null || androidId.length() <= 14 || androidId.equals("9774d56d682e549c")) {
			openUdid = null;
			generateImeiId(context);
			if (openUdid == null) {
				openUdid = null;
				generateBluetoothId();
				if (openUdid == null) {
					generateRandomUdid();
				}
				CommonUtil.printDLog(TAG + "-generateOpenUDIDInContext", "_openUdid");
				CommonUtil.printDLog(TAG + "-generateOpenUDIDInContext","done");
				return;
			}

		} else {
			openUdid = "ANDROID:" + androidId;
			udidTimestamp = System.currentTimeMillis();
		}
	}

	private static void generateRandomUdid() {
		// The random fallback is itself an upper-case MD5 hex string with no source prefix, 32
		// characters long.
		openUdid = md5(UUID.randomUUID().toString());
		udidTimestamp = System.currentTimeMillis();
	}

	private static void generateImeiId(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			final String imei = telephonyManager.getDeviceId();
			if (imei != null) {
				// An IMEI starting with "000" is skipped; one shorter than three characters makes
				// substring throw, which is caught and logged.
				if (!imei.substring(0, 3).equals("000")) {
					openUdid = "IMEI:" + imei;
					udidTimestamp = System.currentTimeMillis();
				}
			}
		} catch (Exception e) {
			CommonUtil.printELog(TAG + "-generateImeiId", "",e);
		}
		
	}

	private static void generateWifiId(Context context) {
		try {
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wm.getConnectionInfo();
			CommonUtil.printDLog(TAG + "-generateWifiId", String.format("%s", info.getMacAddress()));
			final String macAddress = info.getMacAddress();
			// An all-zero MAC or the platform placeholder MAC is treated as unavailable.
			if (macAddress != null && !macAddress.equals("00:00:00:00:00:00")
					&& !macAddress.equals("02:00:00:00:00:00")) {
				openUdid = "WIFIMAC:" + macAddress;
				udidTimestamp = System.currentTimeMillis();
			}
		} catch (Exception e) {
			CommonUtil.printELog(TAG + "-generateWifiId", "",e);
		}

	}
}
