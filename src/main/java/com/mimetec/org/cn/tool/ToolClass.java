package com.mimetec.org.cn.tool;

import android.content.Context;

/** Sizes and text filters. */
public class ToolClass {
	public static int dip2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Keeps letters, digits, Chinese characters and the underscore of a nickname. */
	public static String stringFilter(String str) {
		return str.replaceAll("[^a-zA-Z0-9_\\u4e00-\\u9fa5]", "").trim();
	}
}
