// Stand-in for AMap's AMapLocationClientOption (com.amap.api.location): location settings (the app never hands them to the client).
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving
    }

    private boolean onceLocation;
    private AMapLocationMode locationMode;

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
