// Stand-in for AMap search's GeocodeSearch (com.amap.api.services.geocoder): turns a point into an address with Android's Geocoder, answering 0 on success.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private static final int CODE_SUCCESS = 0;
    private static final int CODE_NO_RESULT = 1;
    private static final int CODE_FAILED = 2;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private Geocoder geocoder;
    private OnGeocodeSearchListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public GeocodeSearch(Context context) {
        geocoder = new Geocoder(context);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Looks the point up off the main thread and answers on it. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread() {
            @Override
            public void run() {
                RegeocodeResult result = null;
                int code;
                try {
                    // Uses Android's Geocoder instead of AMap's search service, so the address
                    // depends on the device's geocoding backend; where none is present,
                    // getFromLocation throws IOException and the listener gets code 2.
                    List<Address> list = geocoder.getFromLocation(query.getPoint().getLatitude(),
                            query.getPoint().getLongitude(), 1);
                    if (list == null || list.isEmpty()) {
                        code = CODE_NO_RESULT;
                    } else {
                        Address a = list.get(0);
                        StringBuilder sb = new StringBuilder();
                        // The address lines are joined with no separator between them.
                        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                            sb.append(a.getAddressLine(i));
                        }
                        result = new RegeocodeResult(new RegeocodeAddress(sb.toString()));
                        code = CODE_SUCCESS;
                    }
                } catch (IOException e) {
                    code = CODE_FAILED;
                }
                final RegeocodeResult r = result;
                final int c = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRegeocodeSearched(r, c);
                        }
                    }
                });
            }
        }.start();
    }
}
