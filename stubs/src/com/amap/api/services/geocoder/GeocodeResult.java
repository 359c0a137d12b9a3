// Stand-in for AMap search's GeocodeResult (com.amap.api.services.geocoder): the answer to an address search, which the app never makes.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
