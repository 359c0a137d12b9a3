// Stand-in for AMap's AMapLocationClient (com.amap.api.location): once started, reports every 2 s the newest last-known location among Android's LocationManager providers.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final long INTERVAL = 2000;
    private static final int ERROR_NO_FIX = 12;

    private LocationManager locationManager;
    private AMapLocationListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            // Reads only the positions Android has already cached and never asks for a new one,
            // unlike AMap's client, which locates actively; with nothing cached, every report
            // carries errorCode 12.
            Location best = null;
            for (String provider : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            AMapLocation fix = best != null ? new AMapLocation(best, 0)
                    : new AMapLocation(new Location(LocationManager.PASSIVE_PROVIDER), ERROR_NO_FIX);
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };
}
