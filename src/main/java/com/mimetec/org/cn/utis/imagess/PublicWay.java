/*
 * Process-wide static state shared across the app: a mutable list of activities and a counter
 * starting at one.
 */
package com.mimetec.org.cn.utis.imagess;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
	
	public static List<Activity> activityList = new ArrayList<Activity>();
	
	public static int num = 1;
}
