// Stand-in for Baidu location's BDLocation (com.baidu.location), which no registry serves: one
// location fix. Location type 161 is a network fix; any other is a failed one.
package com.baidu.location;

public class BDLocation {

    public static final int TypeNetWorkLocation = 161;

    int locType;
    double latitude;
    double longitude;
    String addrStr;
    String city;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }
}
