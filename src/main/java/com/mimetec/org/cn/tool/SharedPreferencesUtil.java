/*
 * All values live in the one private file "config", opened again by name on each call from
 * whatever Context is passed. A missing string reads as "", and a missing boolean reads as false
 * unless a default is given.
 */
package com.mimetec.org.cn.tool;

import android.content.Context;
import android.content.SharedPreferences;

/** The stored login and user values (token, name, phone, login flag, push id). */
public class SharedPreferencesUtil {
	private static final String FILE = "config";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return sp(context).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		// apply writes to disk in the background, but a read made right after already sees the new
		// value.
		sp(context).edit().putString(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return sp(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).apply();
	}
}
