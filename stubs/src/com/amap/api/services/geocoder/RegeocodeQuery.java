// Stand-in for AMap search's RegeocodeQuery (com.amap.api.services.geocoder): a point to turn into an address.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private LatLonPoint point;

    /** radius (metres) and latLonType are not used here: Android's Geocoder takes the point alone. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
