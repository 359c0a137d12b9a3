/*
 * Both overloads end in Log.d; String.valueOf turns a null message into "null".
 */
package com.mimetec.org.cn.tool;

import android.util.Log;

/** Debug log. */
public class L {
	private static final String TAG = "mimetec";

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
