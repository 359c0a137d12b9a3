// The older version's map page, kept for what it shares with ActSOSHost: it follows the user's position from the app's start.
package com.mimetec.org.cn.ui.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.mimetec.org.cn.utis.PreferenceUtils;

public class FraMap extends Fragment {
	/** The user's newest position as "lng,lat"; null until Android reports one. */
	public static String sosPosition;
	/** Turns each position into its address. */
	private static GeocodeSearch geocoderSearch;

	/**
	 * Started by MyApplication: each position Android's providers report becomes sosPosition, and its
	 * address is stored under "sosCity" in the "Mimetec" preferences.
	 */
	public static void follow(final Context context) {
		geocoderSearch = new GeocodeSearch(context);
		geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
				if (rCode == 0) {
					PreferenceUtils.getInstance(context, "Mimetec").put("sosCity", result.getRegeocodeAddress().getFormatAddress());
				}
			}

			@Override
			public void onGeocodeSearched(GeocodeResult result, int rCode) {
			}
		});
		LocationListener listener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				sosPosition = location.getLongitude() + "," + location.getLatitude();
				geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 200, GeocodeSearch.AMAP));
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : manager.getAllProviders()) {
			manager.requestLocationUpdates(provider, 0, 0, listener);
		}
	}
}
