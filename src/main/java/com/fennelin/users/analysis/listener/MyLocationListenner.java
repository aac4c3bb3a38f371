/*
 * Handles each location answer from the Baidu location SDK and ignores a null one. A non-empty
 * city is saved with the address through CommonUtil, and if DataCollect reports device info still
 * pending, that submission is tried again. The app's OnLocationReceivedListener, when one was
 * given, then gets the coordinates and location type, even when the city was empty.
 */
package com.fennelin.users.analysis.listener;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fennelin.users.analysis.DataCollect;
import com.fennelin.users.analysis.common.CommonUtil;

/**
 * Saves the located city and address, sends the device info that was waiting for a city, and
 * tells the app's listener, if any.
 */
public class MyLocationListenner implements BDLocationListener {

	private final Context context;
	private final OnLocationReceivedListener locationReceivedListener;

	public MyLocationListenner(Context context, OnLocationReceivedListener locationReceivedListener) {
		this.context = context;
		this.locationReceivedListener = locationReceivedListener;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		CommonUtil.printDLog("fennelin_sdk", "location " + location.getLocType() + " " + location.getCity());
		// Both the save and the retry need a city, so an answer without one leaves the stored city
		// as it was.
		if (!TextUtils.isEmpty(location.getCity())) {
			CommonUtil.saveCity(context, location.getCity(), location.getAddrStr());
			if (DataCollect.isNeedSubmitModileInfo()) {
				DataCollect.trySubmitMobileInfo(context);
			}
		}
		if (locationReceivedListener != null) {
			locationReceivedListener.OnLocationReceived(location.getLongitude(), location.getLatitude(), location.getLocType());
		}
	}
}
