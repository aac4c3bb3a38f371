// Stand-in for Baidu location's BDLocationListener (com.baidu.location), which no registry serves.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
