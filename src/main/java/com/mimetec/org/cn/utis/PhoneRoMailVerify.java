package com.mimetec.org.cn.utis;

/** The older screens' e-mail check. */
public class PhoneRoMailVerify {
	public static boolean checkEmail(String email) {
		return com.mimetec.org.cn.utils.PhoneRoMailVerify.checkEmail(email);
	}
}
