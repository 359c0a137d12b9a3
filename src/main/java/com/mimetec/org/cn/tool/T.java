/*
 * Thin wrappers over Toast.makeText; showShort and showLong only pick the duration, and show must
 * run on a thread with a Looper.
 */
package com.mimetec.org.cn.tool;

import android.content.Context;
import android.widget.Toast;

/** Toasts. */
public class T {
	public static void showShort(Context context, String message) {
		show(context, message, Toast.LENGTH_SHORT);
	}

	public static void showLong(Context context, String message) {
		show(context, message, Toast.LENGTH_LONG);
	}

	public static void show(Context context, CharSequence message, int duration) {
		Toast.makeText(context, message, duration).show();
	}
}
