// Stand-in for Baidu location's LocationClientOption (com.baidu.location), which no registry
// serves: the options of a LocationClient.
package com.baidu.location;

public class LocationClientOption {

    String addrType = "";

    /** The stand-in's fix comes from its settings, so GPS, coordinate type and scan span don't matter. */
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    /** "all" adds the address to each location. */
    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setScanSpan(int scanSpan) {
    }
}
