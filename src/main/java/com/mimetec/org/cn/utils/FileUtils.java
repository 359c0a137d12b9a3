package com.mimetec.org.cn.utils;

/** The app's files on the SD card, where GuideActivity downloads the bell. */
public class FileUtils {
	public static String SDPATH = com.mimetec.org.cn.utis.imagess.FileUtils.SDPATH;

	public static boolean isFileExist(String fileName) {
		return com.mimetec.org.cn.utis.imagess.FileUtils.isFileExist(fileName);
	}
}
