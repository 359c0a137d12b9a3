/*
 * Shared keys and mutable statics: fixed strings name bundle extras and stored fields, the two
 * ints tag appointment kinds, and the empty strings are set at run time, such as WXORDERID, which
 * the pay result screen forwards.
 */
package com.mimetec.org.cn.utils;

public class Constants {
	public static String EDITADRESS="udater";
	public static String ORDERID="order_id";
	public static int APPOINTMENTCONTACT=1;
	public static int APPOINTMENTADRESS=2;
	public static String BODYGUARDS="Bodyguards";
	public static String NUMBER="number";
	public static String ISLOGIN="isLogin";
	public static String USERNAME="Username";
	public static String USERPHONE="userPhone";
	public static String ORDER="order";
	public static String MARK="mark";
	public static String URL="url";
	public static String INPUTTP="intputTP";
	/*
	 * 支付方式
	 */
	public static String PAYWAY="";
	/*
	 * 微信支付的订单号
	 */
	public static String WXORDERID="";
	/**
	 * 红包退单金额
	 */
	public static String MINUS="";
}
