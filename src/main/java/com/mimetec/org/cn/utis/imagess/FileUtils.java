package com.mimetec.org.cn.utis.imagess;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Files of the app on the SD card: saved photos and downloaded images and sounds. */
public class FileUtils {
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/mimetec/";

	public static void saveBitmap(Bitmap bm, String picName) {
		try {
			new File(SDPATH).mkdirs();
			FileOutputStream out = new FileOutputStream(new File(SDPATH, picName + ".JPEG"));
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean isFileExist(String fileName) {
		return new File(SDPATH + fileName).isFile();
	}

	/** Downloads url into SDPATH + fileName, then posts what with the url to the handler. */
	public static void Down(String fileName, String url, Handler handler, int what) throws IOException {
		new File(SDPATH).mkdirs();
		InputStream in = new URL(url).openStream();
		OutputStream out = new FileOutputStream(SDPATH + fileName);
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
		handler.obtainMessage(what, url).sendToTarget();
	}
}
