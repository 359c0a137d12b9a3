package com.mimetec.org.cn.utis;

/** Preference keys of the last downloaded address of each remote image or sound. */
public class ConstactUtil {
	public static String url_map_mimetec_default = "url_map_mimetec_default";
	public static String url_map_screen_centre = "url_map_screen_centre";
	public static String url_map_mimetec_def_sel = "url_map_mimetec_def_sel";
	public static String url_message_bell_def = "url_message_bell_def";
	public static String url_WeiXinErwma = "url_WeiXinErwma";
	public static String url_iOS_ORDER_BUTTON = "url_iOS_ORDER_BUTTON";
}
