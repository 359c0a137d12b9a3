// Stand-in for AMap's AMapLocationListener (com.amap.api.location): receives each position fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
