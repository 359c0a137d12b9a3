package com.mimetec.org.cn.utils;

import java.util.regex.Pattern;

/** Checks of a mainland mobile number and of an e-mail address. */
public class PhoneRoMailVerify {
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isMobileNum(String mobiles) {
		return mobiles != null && MOBILE.matcher(mobiles.trim()).matches();
	}

	public static boolean checkEmail(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}
}
