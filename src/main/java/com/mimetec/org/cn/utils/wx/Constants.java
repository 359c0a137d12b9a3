/*
 * Credentials for the WeChat SDK; APP_ID registers the pay result screen's API.
 */
package com.mimetec.org.cn.utils.wx;

public class Constants {
	public static final String APP_ID = "YOUR_WX_APP_ID";
	public static final String MCH_ID = "YOUR_WX_MCH_ID";
	public static final String API_KEY = "YOUR_WX_API_KEY";
}
