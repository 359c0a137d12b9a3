/*
 * Wraps one private SharedPreferences file chosen by name. Every put writes asynchronously with
 * apply, and the getters return the given default when the key is absent.
 */
package com.mimetec.org.cn.utis;

import android.content.Context;
import android.content.SharedPreferences;

/** One named preferences file. */
public class PreferenceUtils {
	private SharedPreferences sp;

	private PreferenceUtils(SharedPreferences sp) {
		this.sp = sp;
	}

	public static PreferenceUtils getInstance(Context context, String name) {
		// Each call makes a new wrapper, but Android caches SharedPreferences per name, so
		// wrappers of the same name see the same data.
		return new PreferenceUtils(context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public void clearPreference() {
		sp.edit().clear().apply();
	}

	public void put(String key, String value) {
		sp.edit().putString(key, value).apply();
	}

	public void put(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}
}
