/*
 * Photo holder: a public path field, also settable, and an optional decoded Bitmap.
 */
package com.mimetec.org.cn.bean;

import android.graphics.Bitmap;

/** A picked or taken photo. */
public class ImageItem {
	public String imagePath;
	private Bitmap bitmap;

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
