/*
 * Holds the app id, merchant id and API key as compile-time string constants.
 */
package com.mimetec.org.cn.utis.wx;

/**
 * 常量
 * 
 */
public class Constants {

	public static final String APP_ID = "YOUR_APP_ID";//APPID
	
	public static final String MCH_ID = "YOUR_MCH_ID";//商户号
	
	public static final String API_KEY = "YOUR_API_KEY";//API密钥，在商户平台设置
}
