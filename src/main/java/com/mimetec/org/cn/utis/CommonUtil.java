package com.mimetec.org.cn.utis;

import java.io.InputStream;

/**
 * 
 * @ClassName: CommonUtil
 * @Description: General-purpose utility methods
 */
public class CommonUtil {
	/*
	 * Target heap utilization.
	 */
	private static final float TARGET_HEAP_UTILIZATION = 0.75f;

	/*
	 * Fifteen megabytes
	 */
	private static final int CWJ_HEAP_SIZE = 15728640;

	/**
	 * Decodes a GIF from the given stream.
	 * 
	 * @param is
	 * 	    InputStream 
	 * @return GifFrame[], or null if decoding did not succeed
	 */
	public static GifHelper.GifFrame[] getGif(InputStream is) {
		// A fresh decoder per call, so calls share no decoding state.
		GifHelper gif = new GifHelper();
		int status = gif.read(is);
		
		// Any status other than zero falls through and yields null, so callers must check for
		// null.
		switch (status) {
		
		// 0 means the stream was decoded successfully
		case 0: 
			return gif.getFrames();
			
		default:
			break;
		}
		return null;
		
	}
	
	/**
	 * 
	 * @param is 
	 * 	    InputStream
	 * @return boolean 
	 */
	public static boolean isGif(InputStream is) {
		// Reads from the stream, so callers need a fresh or reset stream before decoding the same
		// data.
		GifHelper gif = new GifHelper();
		return gif.isGif(is);
	}
	
	
}
