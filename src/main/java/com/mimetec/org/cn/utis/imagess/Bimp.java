/*
 * Static lists of picked photos, as ImageItems and as Bitmaps, that any screen can read or change;
 * they last as long as the process.
 */
package com.mimetec.org.cn.utis.imagess;

import android.graphics.Bitmap;

import com.mimetec.org.cn.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/** The photos picked or taken, shared between the screens. */
public class Bimp {
	public static int Identification = 0;
	public static List<ImageItem> dataLists = new ArrayList<ImageItem>();
	public static List<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
	public static List<Bitmap> dataListss = new ArrayList<Bitmap>();
}
