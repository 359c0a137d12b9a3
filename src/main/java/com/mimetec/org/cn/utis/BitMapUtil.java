/*
 * One static helper that turns a resource id into a Bitmap by decoding its raw stream.
 */
package com.mimetec.org.cn.utis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes a drawable resource with little memory. */
public class BitMapUtil {
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel, half of ARGB_8888, and drops alpha.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, opt);
	}
}
