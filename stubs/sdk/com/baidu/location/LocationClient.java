// Stand-in for Baidu location's LocationClient (com.baidu.location), which no registry serves.
// Locating is a device service, so the stand-in reports the place in its settings, the system
// properties "baidu.location.*": latitude, longitude, city, address and locType (161 by default;
// another value, such as 62, makes the fix fail). requestLocation on a started client calls the
// listeners at once.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** 0 when the location was reported, 6 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 6;
        }
        BDLocation location = new BDLocation();
        location.locType = Integer.parseInt(setting("locType", "161"));
        if (location.locType == BDLocation.TypeNetWorkLocation) {
            location.latitude = Double.parseDouble(setting("latitude", "39.915"));
            location.longitude = Double.parseDouble(setting("longitude", "116.404"));
            if ("all".equals(option.addrType)) {
                location.city = setting("city", "北京市");
                location.addrStr = setting("address", "北京市东城区");
            }
        }
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
        return 0;
    }

    private static String setting(String key, String def) {
        return System.getProperty("baidu.location." + key, def);
    }
}
