package com.mimetec.org.cn.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Day labels for the day wheel. */
public class CalendarUtil {
	private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	/**
	 * One label a day from start through end (both read as yyyy-MM-dd, a time after the date is
	 * ignored): "今天" for today, else "yyyy-MM-dd 周X". An end that can't be read gives the start
	 * day alone.
	 */
	public static List<String> dayLabels(String start, String end) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		List<String> days = new ArrayList<String>();
		Calendar day = Calendar.getInstance();
		Calendar last = Calendar.getInstance();
		try {
			day.setTime(format.parse(start));
		} catch (ParseException e) {
			return days;
		}
		try {
			last.setTime(format.parse(end));
		} catch (ParseException | NullPointerException e) {
			last.setTime(day.getTime());
		}
		String today = format.format(Calendar.getInstance().getTime());
		while (!day.after(last)) {
			String date = format.format(day.getTime());
			days.add(date.equals(today) ? "今天" : date + " " + WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		return days;
	}
}
