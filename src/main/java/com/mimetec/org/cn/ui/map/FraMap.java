// The older version's map page, kept for the point it shares with ActSOSHost: SOSCity, the user's last known position as "lng,lat".
package com.mimetec.org.cn.ui.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;

import com.mimetec.org.cn.MyApplication;

public class FraMap extends Fragment {
	/**
	 * Taken when ActSOSHost first reads it, from the newest fix Android's providers hold; null
	 * when none has one.
	 */
	public static String SOSCity = lastKnown();

	private static String lastKnown() {
		LocationManager manager = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : manager.getProviders(true)) {
			Location l = manager.getLastKnownLocation(provider);
			if (l != null && (best == null || l.getTime() > best.getTime())) {
				best = l;
			}
		}
		return best == null ? null : best.getLongitude() + "," + best.getLatitude();
	}
}
